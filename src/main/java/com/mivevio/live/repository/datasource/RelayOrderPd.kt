/*
 * Checks a payment password for the order named by pay_sn, sending the stored token with both
 * values and mapping error_code 0 to success.
 */
package com.mivevio.live.repository.datasource

import com.mivevio.live.LoginOutEvent
import com.mivevio.live.data.api.RetrofitClient
import com.mivevio.live.data.bean.base.ResponseResult
import com.mivevio.live.ext.AppDataUtil
import org.greenrobot.eventbus.EventBus

/**
 * 余付款订单验密
 */
suspend fun relayOrderPdRequest(pay_sn: String, password: String): ResponseResult<Any> {
    val service = RetrofitClient(1).getService()
    val response = service.relayOrderPd(AppDataUtil.getToken(), pay_sn, password)
    if (response.error_code == 0) {
        return ResponseResult.Success(response.datas)
    } else {
        if (response.message == "token已失效，您已在其他客户端登录") {
            EventBus.getDefault().post(LoginOutEvent("loginout"))
        } else {
            // Failures whose text differs from the expired-token message still post an event,
            // carrying 1009 and that message.
            EventBus.getDefault().post(LoginOutEvent(1009, response.message))
        }
        return ResponseResult.Failure(response.message)
    }
}
