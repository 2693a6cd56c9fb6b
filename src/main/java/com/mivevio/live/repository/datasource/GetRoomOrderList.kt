/*
 * Fetches one page of orders for a given room and type as a RoomOrderListBean. It follows the
 * shared pattern of token lookup, service call and error_code check.
 */
package com.mivevio.live.repository.datasource

import com.mivevio.live.LoginOutEvent
import com.mivevio.live.data.api.RetrofitClient
import com.mivevio.live.data.bean.RoomOrderListBean
import com.mivevio.live.data.bean.base.ResponseResult
import com.mivevio.live.ext.AppDataUtil
import org.greenrobot.eventbus.EventBus

//直播间订单列表
suspend fun getRoomOrderListRequest(room_id: String,
                                                 type: String,
                                                 curpage: String
                                                  ): ResponseResult<RoomOrderListBean> {
    val request = RetrofitClient(1).service
    val token = AppDataUtil.token
    // Paging is driven by the caller: curpage goes through unchanged, and this function never
    // loops over pages.
    val d = request.getRoomOrderList(token,room_id,type,curpage)
    return if (d.error_code == 0) {
        ResponseResult.Success(d.datas)
    } else {
        if (d.message == "token已失效，您已在其他客户端登录") {
            EventBus.getDefault().post(LoginOutEvent("loginout"))
        } else {
            val postData = LoginOutEvent(1009, d.message)
            EventBus.getDefault().post(postData)
        }
        // The returned Failure carries only the message, not error_code.
        ResponseResult.Failure(d.message)
    }
}
