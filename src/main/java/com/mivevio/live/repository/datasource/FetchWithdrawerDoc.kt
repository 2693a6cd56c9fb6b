/*
 * Loads withdrawer doc data for the stored token and returns it as a ResponseResult, posting an
 * EventBus event on any non-zero error code.
 */
package com.mivevio.live.repository.datasource

import com.mivevio.live.LoginOutEvent
import com.mivevio.live.data.api.RetrofitClient
import com.mivevio.live.data.bean.base.ResponseResult
import com.mivevio.live.data.bean.base.UserDocBean
import com.mivevio.live.ext.AppDataUtil
import org.greenrobot.eventbus.EventBus

/**
 * Same UserDocBean type as getUserDocRequest, but a different endpoint, getWithdrawerDoc.
 */
internal suspend fun getWithdrawerDocRequest(): ResponseResult<UserDocBean> {
    val response = RetrofitClient(1).service.getWithdrawerDoc(AppDataUtil.getToken())
    if(response.error_code == 0){
        return ResponseResult.Success(response.datas)
    }else{
        // Two failure events are possible: the loginout event for this exact message, or else one
        // carrying 1009 and the server message, and neither stops the Failure return.
        if (response.message == "token已失效，您已在其他客户端登录") {
            EventBus.getDefault().post(LoginOutEvent("loginout"))
        } else {
            EventBus.getDefault().post(LoginOutEvent(1009,response.message))
        }
        return ResponseResult.Failure(response.message)
    }
}
