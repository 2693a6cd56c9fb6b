/*
 * Requests one page of the order list, filtered by ip_id and a start and end time. On error_code 0
 * it returns the page as a CommonListBean of LiveRoom.
 */
package com.mivevio.live.repository.datasource

import com.mivevio.live.LoginOutEvent
import com.mivevio.live.data.api.RetrofitClient
import com.mivevio.live.data.bean.CommonListBean
import com.mivevio.live.data.bean.LiveRoom
import com.mivevio.live.data.bean.base.ResponseResult
import com.mivevio.live.ext.AppDataUtil
import org.greenrobot.eventbus.EventBus

suspend fun getOrderListBeanRequest(curpage: String,
                                                 ip_id: String ,
                                                 start_time: String ,
                                                 end_time: String
                                                 ): ResponseResult<CommonListBean<LiveRoom>> {
    val request = RetrofitClient(1).service
    val token = AppDataUtil.token
    // Arguments go by position after the token, in the order curpage, ip_id, start_time, end_time.
    // The compiler would not catch a swap between these String values, so the wrong field would be
    // sent.
    val d = request.getOrderList(token,curpage,ip_id,start_time,end_time)
    return if (d.error_code == 0) {
        ResponseResult.Success(d.datas)
    } else {
        if (d.message == "token已失效，您已在其他客户端登录") {
            EventBus.getDefault().post(LoginOutEvent("loginout"))
        } else {
            // Each non-zero reply posts exactly one event, either the "loginout" one or this 1009
            // one, before Failure is returned.
            val postData = LoginOutEvent(1009, d.message)
            EventBus.getDefault().post(postData)
        }
        ResponseResult.Failure(d.message)
    }
}
