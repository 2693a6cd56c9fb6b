/*
 * Fetches the relay live room list, filtered by project_id, room_class, keywords, is_buy and
 * store_type. On error_code 0 it returns a RelayLiveListBean.
 */
package com.mivevio.live.repository.datasource

import com.mivevio.live.LoginOutEvent
import com.mivevio.live.data.api.RetrofitClient
import com.mivevio.live.data.bean.RelayLiveListBean
import com.mivevio.live.data.bean.base.ResponseResult
import com.mivevio.live.ext.AppDataUtil
import org.greenrobot.eventbus.EventBus

//直播间列表
suspend fun getRelayLiveListRequest(project_id: String,
                                                 room_class: String,
                                                 keywords: String,
                                                 is_buy: String,
                                                 store_type: String
                                                 ): ResponseResult<RelayLiveListBean> {
    val request = RetrofitClient(1).service
    val token = AppDataUtil.token
    val d = request.getRelayLiveList(token,project_id,room_class,keywords,is_buy,store_type)
    return if (d.error_code == 0) {
        ResponseResult.Success(d.datas)
    } else {
        // A message equal to this text posts the single-argument "loginout" event. Every other
        // failure posts code 1009 with the message, so the UI gets one event per failed call.
        if (d.message == "token已失效，您已在其他客户端登录") {
            EventBus.getDefault().post(LoginOutEvent("loginout"))
        } else {
            val postData = LoginOutEvent(1009, d.message)
            EventBus.getDefault().post(postData)
        }
        // The Failure keeps only the message; error_code is dropped, so callers cannot tell
        // failure codes apart.
        ResponseResult.Failure(d.message)
    }
}
