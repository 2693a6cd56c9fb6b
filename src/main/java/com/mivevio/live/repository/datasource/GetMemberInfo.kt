/*
 * Loads member info with the stored token. An error_code of 0 gives Success with datas. Any other
 * code posts a LoginOutEvent on the default EventBus and returns Failure carrying the server
 * message.
 */
package com.mivevio.live.repository.datasource

import com.mivevio.live.LoginOutEvent
import com.mivevio.live.data.api.RetrofitClient
import com.mivevio.live.data.bean.MemberInfoBean
import com.mivevio.live.data.bean.base.ResponseResult
import com.mivevio.live.ext.AppDataUtil
import org.greenrobot.eventbus.EventBus

suspend fun getMemberInfoRequest(): ResponseResult<MemberInfoBean> {
    val request = RetrofitClient(1).service
    val token = AppDataUtil.token
    val d = request.getMemberInfo(token)
    return if (d.error_code == 0) {
        ResponseResult.Success(d.datas)
    } else {
        // This is an exact string match, so any other wording, even a small change, falls through
        // to the 1009 event instead.
        if (d.message == "token已失效，您已在其他客户端登录") {
            EventBus.getDefault().post(LoginOutEvent("loginout"))
        } else {
            val postData = LoginOutEvent(1009, d.message)
            EventBus.getDefault().post(postData)
        }
        ResponseResult.Failure(d.message)
    }
}
