/*
 * Fetches the VideoInfoBean for one video record, passing orderStr through to the service, and
 * maps the reply to Success or Failure while posting failures on EventBus.
 */
package com.mivevio.live.repository.datasource

import com.mivevio.live.LoginOutEvent
import com.mivevio.live.data.api.RetrofitClient
import com.mivevio.live.data.bean.VideoInfoBean
import com.mivevio.live.data.bean.base.ResponseResult
import com.mivevio.live.ext.AppDataUtil
import org.greenrobot.eventbus.EventBus

internal suspend fun getVideoInfoRequest(video_record_id:String,orderStr:String): ResponseResult<VideoInfoBean>{
    val response = RetrofitClient(1).service.getVideoInfo(AppDataUtil.getToken(),video_record_id,orderStr)
    if(response.error_code == 0){
        return ResponseResult.Success(response.datas)
    }else{
        if (response.message == "token已失效，您已在其他客户端登录") {
            EventBus.getDefault().post(LoginOutEvent("loginout"))
        } else {
            EventBus.getDefault().post(LoginOutEvent(1009,response.message))
        }
        // Failure is returned after either event is posted, so callers still receive the server
        // message.
        return ResponseResult.Failure(response.message)
    }
}
