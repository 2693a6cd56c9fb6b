/*
 * Fetches the privacy document as a UserDocBean with the stored token. Failure handling is the
 * same two-branch LoginOutEvent post used by the other request helpers.
 */
package com.mivevio.live.repository.datasource

import com.mivevio.live.LoginOutEvent
import com.mivevio.live.data.api.RetrofitClient
import com.mivevio.live.data.bean.base.ResponseResult
import com.mivevio.live.data.bean.base.UserDocBean
import com.mivevio.live.ext.AppDataUtil
import org.greenrobot.eventbus.EventBus

suspend fun getPrivacyDocRequest(): ResponseResult<UserDocBean> {
    val request = RetrofitClient(1).service
    // The token is read when the function runs, so a token changed after login is picked up by the
    // next call.
    val token = AppDataUtil.token
    val d = request.getPrivacyDoc(token)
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
