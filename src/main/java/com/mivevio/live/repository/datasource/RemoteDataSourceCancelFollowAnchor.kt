/*
 * Unfollows the anchor identified by member_id, sending it with the stored token and wrapping the
 * reply as Success(datas) when error_code is 0.
 */
package com.mivevio.live.repository.datasource

import com.mivevio.live.LoginOutEvent
import com.mivevio.live.data.api.RetrofitClient
import com.mivevio.live.data.bean.base.ResponseResult
import com.mivevio.live.ext.AppDataUtil
import org.greenrobot.eventbus.EventBus

/**
* 取消关注主播
*/
suspend fun cancelFollowAnchorRequest(member_id: String): ResponseResult<Any> {

    val res = RetrofitClient(1).getService().cancelFollowAnchor(
        AppDataUtil.getToken(),member_id)
    if (res.error_code == 0) {
        return ResponseResult.Success(res.datas)
    } else {
        if(res.message == "token已失效，您已在其他客户端登录"){
            EventBus.getDefault().post(LoginOutEvent("loginout"))
        }else{
            // Any other failure message is forwarded in a LoginOutEvent tagged 1009, so EventBus
            // subscribers receive it as well as the caller.
            EventBus.getDefault().post(LoginOutEvent(1009,res.message))
        }


        return ResponseResult.Failure(res.message)
    }
}
