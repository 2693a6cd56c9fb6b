/*
 * Opens a live booking for a room using the stored token. It returns the reply data when
 * error_code is 0; otherwise it posts an event and returns the server message as a failure.
 */
package com.mivevio.live.repository.datasource

import com.mivevio.live.LoginOutEvent
import com.mivevio.live.data.api.RetrofitClient
import com.mivevio.live.data.bean.base.ResponseResult
import com.mivevio.live.ext.AppDataUtil
import org.greenrobot.eventbus.EventBus

suspend fun openLiveBookingRequest(roomId: String): ResponseResult<Any> {
    val service = RetrofitClient(1).getService()
    val response = service.openLiveBooking(AppDataUtil.getToken(), roomId)
    if (response.error_code == 0) {
        return ResponseResult.Success(response.datas)
    } else {
        // This is an exact text match; any other wording falls through to the 1009 branch.
        if (response.message == "token已失效，您已在其他客户端登录") {
            EventBus.getDefault().post(LoginOutEvent("loginout"))
        } else {
            EventBus.getDefault().post(LoginOutEvent(1009, response.message))
        }
        return ResponseResult.Failure(response.message)
    }
}
