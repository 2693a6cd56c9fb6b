/*
 * Sends a file part with form fields to the shared file-upload endpoint. It maps error_code 0 to
 * an UpLoadImageBean result and any other code to a Failure with the server message.
 */
package com.mivevio.live.repository.datasource

import com.mivevio.live.LoginOutEvent
import com.mivevio.live.data.api.RetrofitClient
import com.mivevio.live.data.bean.UpLoadImageBean
import com.mivevio.live.data.bean.base.ResponseResult
import okhttp3.MultipartBody
import org.greenrobot.eventbus.EventBus
import java.util.HashMap

suspend fun upLoadVideoFaceRequest(
    map: HashMap<String, String>,
    videoFile: MultipartBody.Part
): ResponseResult<UpLoadImageBean> {
    val service = RetrofitClient(1).getService()
    // Despite the parameter name, nothing checks that videoFile holds video; it is forwarded as
    // is.
    val response = service.commonUpLoadFile(map, videoFile)
    if (response.error_code == 0) {
        return ResponseResult.Success(response.datas)
    } else {
        if (response.message == "token已失效，您已在其他客户端登录") {
            EventBus.getDefault().post(LoginOutEvent("loginout"))
        } else {
            EventBus.getDefault().post(LoginOutEvent(1009, response.message))
        }
        return ResponseResult.Failure(response.message)
    }
}
