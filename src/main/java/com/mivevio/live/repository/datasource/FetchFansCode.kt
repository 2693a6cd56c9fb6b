/*
 * Fetches the fans code for one ipId using the stored token, and returns Success with the reply's
 * datas when error_code is 0, otherwise Failure with its message.
 */
package com.mivevio.live.repository.datasource

import com.mivevio.live.LoginOutEvent
import com.mivevio.live.data.api.RetrofitClient
import com.mivevio.live.data.bean.FansCodeBean
import com.mivevio.live.data.bean.base.ResponseResult
import com.mivevio.live.ext.AppDataUtil
import org.greenrobot.eventbus.EventBus

internal suspend fun getFansCodeRequest(
    ipId: String
): ResponseResult<FansCodeBean> {
    val apiService = RetrofitClient(1).getService()
    val token = AppDataUtil.getToken();
    val response = apiService.getFansCode(token, ipId)
    return if (response.error_code == 0) {
        ResponseResult.Success(response.datas)
    } else {
        // Only an exact match on this one server message posts the loginout event; any other
        // failure posts event 1009 with the message instead.
        if (response.message == "token已失效，您已在其他客户端登录") {
            EventBus.getDefault().post(LoginOutEvent("loginout"))
        } else {
            EventBus.getDefault().post(LoginOutEvent(1009, response.message))
        }
        ResponseResult.Failure(response.message)
    }
}
