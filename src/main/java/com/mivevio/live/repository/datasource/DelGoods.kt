/*
 * Deletes a goods entry identified by ip_id and goods_commonid through the API, using the stored
 * token. error_code 0 yields Success with the raw datas. Otherwise a LoginOutEvent is posted and
 * Failure carries the server message.
 */
package com.mivevio.live.repository.datasource

import com.mivevio.live.LoginOutEvent
import com.mivevio.live.data.api.RetrofitClient
import com.mivevio.live.data.bean.base.ResponseResult
import com.mivevio.live.ext.AppDataUtil
import org.greenrobot.eventbus.EventBus

suspend fun delGoodsRequest(
    ip_id: String,
    goods_commonid: String
): ResponseResult<Any> {
    return with(RetrofitClient(1).service) {
        var token = AppDataUtil.token
        val result = delGoods(
            token, ip_id, goods_commonid
        )

        // Zero is the only success code, so any nonzero value, for example 1, takes the failure
        // branch.
        if (result.error_code == 0) {
            ResponseResult.Success(result.datas)
        } else {
            if (result.message == "token已失效，您已在其他客户端登录") {
                EventBus.getDefault().post(LoginOutEvent(value = "loginout"))
            } else {
                EventBus.getDefault().post(LoginOutEvent(code = 1009, value = result.message))
            }

            ResponseResult.Failure(result.message)
        }
    }
}
