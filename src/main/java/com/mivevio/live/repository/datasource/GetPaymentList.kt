/*
 * Fetches the payment options for the stored token. It returns Success with a List of PaymentBean
 * on error_code 0; otherwise it posts a LoginOutEvent and returns Failure with the message.
 */
package com.mivevio.live.repository.datasource

import com.mivevio.live.LoginOutEvent
import com.mivevio.live.data.api.RetrofitClient
import com.mivevio.live.data.bean.PaymentBean
import com.mivevio.live.data.bean.base.ResponseResult
import com.mivevio.live.ext.AppDataUtil
import org.greenrobot.eventbus.EventBus

suspend fun getPaymentListRequest(): ResponseResult<List<PaymentBean>> {
    // A new RetrofitClient is built on every call with argument 1, as in the sibling request
    // functions.
    val request = RetrofitClient(1).service
    val token = AppDataUtil.token
    val d = request.getPaymentList(token)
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
