/*
 * Uploads a video file through the shared file-upload endpoint and reads the reply as an
 * UpLoadImageBean, the same type used for images.
 */
package com.mivevio.live.repository.datasource

import com.mivevio.live.LoginOutEvent
import com.mivevio.live.data.api.RetrofitClient
import com.mivevio.live.data.bean.UpLoadImageBean
import com.mivevio.live.data.bean.base.ResponseResult
import okhttp3.MultipartBody
import org.greenrobot.eventbus.EventBus
import java.util.HashMap

/**
 * 上传视频
 */
suspend fun upLoadVideoRequest(
    map: HashMap<String, String>,
    file: MultipartBody.Part
): ResponseResult<UpLoadImageBean> {
    val service = RetrofitClient(1).getService()
    // upLoadVideoFaceRequest makes this same call, so changes to the endpoint affect both.
    val response = service.commonUpLoadFile(map, file)
    if (response.error_code == 0) {
        return ResponseResult.Success(response.datas)
    } else {
        // An exact text comparison decides between the sign-out event and the 1009 event.
        if (response.message == "token已失效，您已在其他客户端登录") {
            EventBus.getDefault().post(LoginOutEvent("loginout"))
        } else {
            EventBus.getDefault().post(LoginOutEvent(1009, response.message))
        }
        return ResponseResult.Failure(response.message)
    }
}
