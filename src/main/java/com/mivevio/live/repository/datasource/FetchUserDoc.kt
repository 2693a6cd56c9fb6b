/*
 * Loads the UserDocBean for the stored token and returns it as a ResponseResult, posting an
 * EventBus event whenever the server reports an error.
 */
package com.mivevio.live.repository.datasource

import com.mivevio.live.LoginOutEvent
import com.mivevio.live.data.api.RetrofitClient
import com.mivevio.live.data.bean.base.ResponseResult
import com.mivevio.live.data.bean.base.UserDocBean
import com.mivevio.live.ext.AppDataUtil
import org.greenrobot.eventbus.EventBus

internal suspend fun getUserDocRequest(): ResponseResult<UserDocBean> {
    val response = RetrofitClient(1).service.getUserDoc(AppDataUtil.getToken())
    if (response.error_code == 0) {
        return ResponseResult.Success(response.datas)
    }else{
        // This one message posts the loginout event, and every other failure message goes out with
        // 1009, yet both cases still return Failure.
        if (response.message == "token已失效，您已在其他客户端登录") {
            EventBus.getDefault().post(LoginOutEvent("loginout"))
        } else {
            EventBus.getDefault().post(LoginOutEvent(1009,response.message))
        }
        return ResponseResult.Failure(response.message)
    }
}
