/*
 * Deletes the video record with the given id through the API, sending the stored token first.
 * error_code 0 gives Success(datas). Any other code posts an EventBus LoginOutEvent and returns
 * Failure(message).
 */
package com.mivevio.live.repository.datasource

import com.mivevio.live.LoginOutEvent
import com.mivevio.live.data.api.RetrofitClient
import com.mivevio.live.data.bean.base.ResponseResult
import com.mivevio.live.ext.AppDataUtil
import org.greenrobot.eventbus.EventBus

suspend fun delVideoInfoRequest(
    video_record_id: String
): ResponseResult<Any> {
    // A new RetrofitClient is constructed on every call, and this function keeps nothing between
    // calls.
    return with(RetrofitClient(1).service) {
        var token = AppDataUtil.token
        val result = delVideoInfo(
            token,
            video_record_id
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
