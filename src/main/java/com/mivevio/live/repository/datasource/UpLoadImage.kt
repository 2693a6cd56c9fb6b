/*
 * Uploads an image part together with caller-supplied form fields and returns the parsed
 * UpLoadImageBean on success.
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
 * 上传图片
 */
suspend fun upLoadImageRequest(
    map: HashMap<String, String>,
    file: MultipartBody.Part
): ResponseResult<UpLoadImageBean> {
    // This call reads no token itself; the form fields come from map as given.
    val service = RetrofitClient(1).getService()
    val response = service.upLoadImage(map, file)
    if (response.error_code == 0) {
        return ResponseResult.Success(response.datas)
    } else {
        // Even so, a token-expired message from the server is still turned into a sign-out event.
        if (response.message == "token已失效，您已在其他客户端登录") {
            EventBus.getDefault().post(LoginOutEvent("loginout"))
        } else {
            EventBus.getDefault().post(LoginOutEvent(1009, response.message))
        }
        return ResponseResult.Failure(response.message)
    }
}
