/*
 * Asks the server to send a verification code to a mobile number, attaching the stored token, and
 * turns the reply into a ResponseResult.
 */
package com.mivevio.live.repository.datasource

import com.mivevio.live.LoginOutEvent
import com.mivevio.live.data.api.RetrofitClient
import com.mivevio.live.data.bean.base.ResponseResult
import com.mivevio.live.ext.AppDataUtil
import org.greenrobot.eventbus.EventBus

/**
 *  发送验证码
 */
suspend fun sendCodeRequest(mobile: String): ResponseResult<Any> {
    val service = RetrofitClient(1).getService()
    val response = service.sendCode(AppDataUtil.getToken(), mobile)
    if (response.error_code == 0) {
        return ResponseResult.Success(response.datas)
    } else {
        // The sign-out event fires only on this exact message; other failures post 1009 instead,
        // and both branches return Failure.
        if (response.message == "token已失效，您已在其他客户端登录") {
            EventBus.getDefault().post(LoginOutEvent("loginout"))
        } else {
            EventBus.getDefault().post(LoginOutEvent(1009, response.message))
        }
        return ResponseResult.Failure(response.message)
    }
}
