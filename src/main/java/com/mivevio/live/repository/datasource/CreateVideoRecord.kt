/*
 * Registers a recorded video, given its cover, file name and title, with the API using the stored
 * token. The reply is wrapped in a ResponseResult, and on success datas is returned untyped.
 */
package com.mivevio.live.repository.datasource

import com.mivevio.live.LoginOutEvent
import com.mivevio.live.data.api.RetrofitClient
import com.mivevio.live.data.bean.base.ResponseResult
import com.mivevio.live.ext.AppDataUtil
import org.greenrobot.eventbus.EventBus

suspend fun createVideoRecordRequest(
    cover: String,
    file_name: String,
    title: String
): ResponseResult<Any> {
    return with(RetrofitClient(1).service) {
        var token = AppDataUtil.token
        val result = createVideoRecord(
            token,
            cover,
            file_name,
            title
        )

        if (result.error_code == 0) {
            ResponseResult.Success(result.datas)
        } else {
            // Only this exact server text triggers the logout event without a code. All other
            // failure messages are posted with code 1009 so listeners receive them.
            if (result.message == "token已失效，您已在其他客户端登录") {
                EventBus.getDefault().post(LoginOutEvent(value = "loginout"))
            } else {
                EventBus.getDefault().post(LoginOutEvent(code = 1009, value = result.message))
            }

            ResponseResult.Failure(result.message)
        }
    }
}
