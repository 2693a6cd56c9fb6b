/*
 * Removes the like on the video record video_record_id. The request carries the stored token, and
 * the reply maps to Success with datas or Failure with the message.
 */
package com.mivevio.live.repository.datasource

import com.mivevio.live.LoginOutEvent
import com.mivevio.live.data.api.RetrofitClient
import com.mivevio.live.data.bean.base.ResponseResult
import com.mivevio.live.ext.AppDataUtil
import org.greenrobot.eventbus.EventBus

/**
* 取消点赞视频
*/
suspend fun cancelLikeVideoRequest(video_record_id: String): ResponseResult<Any> {

    // The client and token are fetched afresh on every call; nothing is cached in this function.
    val res = RetrofitClient(1).getService().cancelLikeVideo(
        AppDataUtil.getToken(),video_record_id)
    if (res.error_code == 0) {
        return ResponseResult.Success(res.datas)
    } else {
        if(res.message == "token已失效，您已在其他客户端登录"){
            EventBus.getDefault().post(LoginOutEvent("loginout"))
        }else{
            EventBus.getDefault().post(LoginOutEvent(1009,res.message))
        }


        return ResponseResult.Failure(res.message)
    }
}
