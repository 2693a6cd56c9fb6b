/*
 * Likes one video record with the stored token and turns the server reply into a ResponseResult,
 * posting an EventBus event on every failure.
 */
package com.mivevio.live.repository.datasource

import com.mivevio.live.LoginOutEvent
import com.mivevio.live.data.api.RetrofitClient
import com.mivevio.live.data.bean.base.ResponseResult
import com.mivevio.live.ext.AppDataUtil
import org.greenrobot.eventbus.EventBus

internal suspend fun likeVideoRequest(video_record_id:String):ResponseResult<Any>{
    val response = RetrofitClient(1).service.likeVideo(AppDataUtil.getToken(),video_record_id)
    if(response.error_code == 0){
        return ResponseResult.Success(response.datas)
    }else{
        // Exact text match: any other wording, even a small change, falls to the 1009 branch
        // below.
        if (response.message == "token已失效，您已在其他客户端登录") {
            EventBus.getDefault().post(LoginOutEvent("loginout"))
        } else {
            EventBus.getDefault().post(LoginOutEvent(1009,response.message))
        }
        return ResponseResult.Failure(response.message)
    }
}
