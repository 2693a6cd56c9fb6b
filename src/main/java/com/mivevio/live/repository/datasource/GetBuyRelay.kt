/*
 * Requests a buy-relay order for a room and returns the server's PaySnBean on error_code 0. datas
 * is passed straight into Success, without the Gson round-trip used for room creation. Failures
 * post a LoginOutEvent and return the message.
 */
package com.mivevio.live.repository.datasource

import com.mivevio.live.LoginOutEvent
import com.mivevio.live.data.api.RetrofitClient
import com.mivevio.live.data.bean.PaySnBean
import com.mivevio.live.data.bean.base.ResponseResult
import com.mivevio.live.ext.AppDataUtil
import org.greenrobot.eventbus.EventBus

suspend fun getBuyRelayRequest(room_id: String): ResponseResult<PaySnBean> {
    return with(RetrofitClient(1).service) {
        var token = AppDataUtil.token
        val result = getBuyRelay(token, room_id)

        if (result.error_code == 0) {
            ResponseResult.Success(result.datas)
        } else {
            if (result.message == "token已失效，您已在其他客户端登录") {
                EventBus.getDefault().post(LoginOutEvent(value = "loginout"))
            } else {
                EventBus.getDefault().post(LoginOutEvent(code = 1009, value = result.message))
            }

            ResponseResult.Failure(result.message)
        }
    }
}
