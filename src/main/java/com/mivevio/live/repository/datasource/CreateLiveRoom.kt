/*
 * Sends the create-live-room form to the API service with the stored token and turns the reply
 * into a ResponseResult. On error_code 0 the payload is reshaped into CreateLiveRoomBean. Any
 * other code posts a LoginOutEvent on the default EventBus and returns Failure with the server
 * message.
 */
package com.mivevio.live.repository.datasource

import com.google.gson.Gson
import com.mivevio.live.LoginOutEvent
import com.mivevio.live.data.api.RetrofitClient
import com.mivevio.live.data.bean.CreateLiveRoomBean
import com.mivevio.live.data.bean.base.ResponseResult
import com.mivevio.live.ext.AppDataUtil
import org.greenrobot.eventbus.EventBus

suspend fun createLiveRoomRequest(
    title: String,
    content: String,
    cover: String,
    room_class: String,
    goods_ids: String,
    live_booking_time: String,
    live_goods_num: String,
    mobilePush: String,
    is_recorded: String,
    is_notice: String,
    room_label: String,
    cityCode: String,
    video_push_path: String
): ResponseResult<CreateLiveRoomBean> {
    // with makes the if/else below the value of the block, so the last expression of each branch
    // is what the function returns. Exceptions thrown by the network call are not caught here and
    // reach the caller.
    return with(RetrofitClient(1).service) {
        var token = AppDataUtil.token
        val result = createLive(
            token,
            title,
            content,
            cover,
            room_class,
            goods_ids,
            live_booking_time,
            live_goods_num,
            mobilePush,
            is_recorded,
            is_notice,
            room_label,
            cityCode,
            video_push_path
        )

        if (result.error_code == 0) {
            val gson = Gson()
            // Serialising datas to JSON and parsing it back converts whatever Gson produced for
            // the generic field into a CreateLiveRoomBean.
            val json = gson.toJson(result.datas) //data是任意类型对象
            val data = gson.fromJson(json, CreateLiveRoomBean::class.java)

            ResponseResult.Success(data)
        } else {
            // Only an exact match on the token-invalidated text sends the plain logout event.
            // Every other failure is posted with code 1009 and the server message.
            if (result.message == "token已失效，您已在其他客户端登录") {
                EventBus.getDefault().post(LoginOutEvent(value = "loginout"))
            } else {
                EventBus.getDefault().post(LoginOutEvent(code = 1009, value = result.message))
            }

            ResponseResult.Failure(result.message)
        }
    }
}
