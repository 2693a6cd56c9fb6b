/*
 * Cancels the booking for roomId, returning Success with datas when error_code is 0 and Failure
 * with the server message otherwise.
 */
package com.mivevio.live.repository.datasource

import com.mivevio.live.LoginOutEvent
import com.mivevio.live.data.api.RetrofitClient
import com.mivevio.live.data.bean.base.ResponseResult
import com.mivevio.live.ext.AppDataUtil
import org.greenrobot.eventbus.EventBus

/**
* 取消预约
*/
suspend fun cancelLiveBookingRequest(roomId: String): ResponseResult<Any> {

    val res = RetrofitClient(1).getService().cancelLiveBooking(
        AppDataUtil.getToken(),roomId)
    if (res.error_code == 0) {
        return ResponseResult.Success(res.datas)
    } else {
        // The message is compared as exact text, so a token-expiry reply with any other wording
        // falls through to the 1009 event.
        if(res.message == "token已失效，您已在其他客户端登录"){
            EventBus.getDefault().post(LoginOutEvent("loginout"))
        }else{
            EventBus.getDefault().post(LoginOutEvent(1009,res.message))
        }


        return ResponseResult.Failure(res.message)
    }
}
