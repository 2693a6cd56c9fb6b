/*
 * Fetches one page of live member goods by curpage and maps the reply to a ResponseResult, posting
 * a logout event on failure.
 */
package com.mivevio.live.repository.datasource

import com.mivevio.live.LoginOutEvent
import com.mivevio.live.data.api.RetrofitClient
import com.mivevio.live.data.bean.LiveMemberGoodsListBean
import com.mivevio.live.data.bean.base.ResponseResult
import com.mivevio.live.ext.AppDataUtil
import org.greenrobot.eventbus.EventBus

internal suspend fun getLiveMemberGoodsRequest(
    curpage: String
): ResponseResult<LiveMemberGoodsListBean> {
    val apiService = RetrofitClient(1).getService()
    val token = AppDataUtil.getToken();
    val response = apiService.getLiveMemberGoods(token, curpage)
    return if (response.error_code == 0) {
        ResponseResult.Success(response.datas)
    } else {
        // There are two event shapes: the exact fixed message posts LoginOutEvent with the
        // loginout string, and any other failure posts LoginOutEvent with 1009 and the message.
        if (response.message == "token已失效，您已在其他客户端登录") {
            EventBus.getDefault().post(LoginOutEvent("loginout"))
        } else {
            EventBus.getDefault().post(LoginOutEvent(1009, response.message))
        }
        ResponseResult.Failure(response.message)
    }
}
