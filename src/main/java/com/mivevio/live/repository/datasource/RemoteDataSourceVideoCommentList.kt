/*
 * Fetches one page of comments for a video record, passing the stored token, and wraps the reply
 * in ResponseResult. An error_code of 0 gives Success with datas. Any other code posts a
 * LoginOutEvent on EventBus first, then gives Failure carrying the server message.
 */
package com.mivevio.live.repository.datasource

import com.mivevio.live.LoginOutEvent
import com.mivevio.live.data.api.RetrofitClient
import com.mivevio.live.data.bean.VideoCommentListBean
import com.mivevio.live.data.bean.base.ResponseResult
import com.mivevio.live.ext.AppDataUtil
import org.greenrobot.eventbus.EventBus

suspend fun videoCommentListRequest(videoRecordId:String, curpage:String) : ResponseResult<VideoCommentListBean> {
    val pagingData = RetrofitClient(1).service.videoCommentList(AppDataUtil.getToken(),videoRecordId,curpage)
    if (pagingData.error_code==0){
        return ResponseResult.Success(pagingData.datas)
    } else {
        // Only an exact match of this message posts the plain "loginout" event. Every other error
        // message is forwarded with code 1009.
        if (pagingData.message=="token已失效，您已在其他客户端登录"){
            EventBus.getDefault().post(LoginOutEvent("loginout"))
        }else{
            EventBus.getDefault().post(LoginOutEvent(1009,pagingData.message))
        }
        return ResponseResult.Failure(pagingData.message)
    }
}
