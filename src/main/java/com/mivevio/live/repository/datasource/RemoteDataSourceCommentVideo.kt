/*
 * Posts a comment with content on video_record_id, passing quote_comment_id through unchanged. The
 * reply maps to Success with datas when error_code is 0 and to Failure with the message otherwise.
 */
package com.mivevio.live.repository.datasource

import com.mivevio.live.LoginOutEvent
import com.mivevio.live.data.api.RetrofitClient
import com.mivevio.live.data.bean.base.ResponseResult
import com.mivevio.live.ext.AppDataUtil
import org.greenrobot.eventbus.EventBus

/**
* 评论视频
*/
suspend fun commentVideoRequest(video_record_id: String,
content: String,
quote_comment_id: String): ResponseResult<Any> {

    val res = RetrofitClient(1).getService().commentVideo(
        AppDataUtil.getToken(),video_record_id,content,quote_comment_id)
    if (res.error_code == 0) {
        return ResponseResult.Success(res.datas)
    } else {
        // Each failure posts exactly one LoginOutEvent: the "loginout" form for this exact message
        // and the 1009 form for anything else.
        if(res.message == "token已失效，您已在其他客户端登录"){
            EventBus.getDefault().post(LoginOutEvent("loginout"))
        }else{
            EventBus.getDefault().post(LoginOutEvent(1009,res.message))
        }


        return ResponseResult.Failure(res.message)
    }
}
