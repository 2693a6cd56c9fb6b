/*
 * Follows the anchor with the given member_id through the API, sending the stored token. A zero
 * error_code returns datas as Success. Any other code posts a LoginOutEvent and returns Failure
 * with the message.
 */
package com.mivevio.live.repository.datasource

import com.mivevio.live.LoginOutEvent
import com.mivevio.live.data.api.RetrofitClient
import com.mivevio.live.data.bean.base.ResponseResult
import com.mivevio.live.ext.AppDataUtil
import org.greenrobot.eventbus.EventBus

suspend fun followAnchorRequest(
    member_id: String
): ResponseResult<Any> {
    return with(RetrofitClient(1).service) {
        // The token is read from AppDataUtil on each call rather than captured once.
        var token = AppDataUtil.token
        val result = followAnchor(
            token,
            member_id
        )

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
