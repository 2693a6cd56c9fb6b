/*
 * Uploads a live-stream image with caller-supplied form fields through its own endpoint, yielding
 * an UpLoadLiveImageBean on success.
 */
package com.mivevio.live.repository.datasource

import com.mivevio.live.LoginOutEvent
import com.mivevio.live.data.api.RetrofitClient
import com.mivevio.live.data.bean.UpLoadLiveImageBean
import com.mivevio.live.data.bean.base.ResponseResult
import okhttp3.MultipartBody
import org.greenrobot.eventbus.EventBus
import java.util.HashMap

/**
 * 上传直播图片
 */
suspend fun upLoadLiveImageRequest(
    map: HashMap<String, String>,
    file: MultipartBody.Part
): ResponseResult<UpLoadLiveImageBean> {
    val service = RetrofitClient(1).getService()
    // The token is not fetched here, so the caller is responsible for putting any needed fields in
    // map.
    val response = service.upLoadLiveImage(map, file)
    if (response.error_code == 0) {
        return ResponseResult.Success(response.datas)
    } else {
        if (response.message == "token已失效，您已在其他客户端登录") {
            EventBus.getDefault().post(LoginOutEvent("loginout"))
        } else {
            // Non-token failures post 1009 and the message, then fall through to the Failure
            // return.
            EventBus.getDefault().post(LoginOutEvent(1009, response.message))
        }
        return ResponseResult.Failure(response.message)
    }
}
