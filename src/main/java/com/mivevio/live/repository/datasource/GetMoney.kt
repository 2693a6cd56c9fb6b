/*
 * Sends the stored token and the five pdc_ arguments to the getMoney service call. The reply
 * becomes a ResponseResult typed as Any, so callers receive datas without a fixed type.
 */
package com.mivevio.live.repository.datasource

import com.mivevio.live.LoginOutEvent
import com.mivevio.live.data.api.RetrofitClient
import com.mivevio.live.data.bean.base.ResponseResult
import com.mivevio.live.ext.AppDataUtil
import org.greenrobot.eventbus.EventBus

suspend fun getMoneyRequest(pdc_amount: String,
                     pdc_bank_name: String,
                     pdc_bank_no: String,
                     pdc_bank_user: String,
                     pdc_payment_type: String
): ResponseResult<Any> {
    val request = RetrofitClient(1).service
    val token = AppDataUtil.token
    // There is no try/catch here, so a network or parsing exception thrown by this call propagates
    // to the coroutine that called this function.
    val d = request.getMoney(token,pdc_amount, pdc_bank_name, pdc_bank_no, pdc_bank_user, pdc_payment_type)
    return if (d.error_code == 0) {
        ResponseResult.Success(d.datas)
    } else {
        if (d.message == "token已失效，您已在其他客户端登录") {
            EventBus.getDefault().post(LoginOutEvent("loginout"))
        } else {
            val postData = LoginOutEvent(1009, d.message)
            EventBus.getDefault().post(postData)
        }
        ResponseResult.Failure(d.message)
    }
}
