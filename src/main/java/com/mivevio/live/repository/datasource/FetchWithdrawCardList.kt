/*
 * Gets the withdraw card list for the stored token as a WithdrawCardModel, with the same success
 * and failure mapping as the other fetch functions in this package.
 */
package com.mivevio.live.repository.datasource

import com.mivevio.live.LoginOutEvent
import com.mivevio.live.data.api.RetrofitClient
import com.mivevio.live.data.bean.WithdrawCardModel
import com.mivevio.live.data.bean.base.ResponseResult
import com.mivevio.live.ext.AppDataUtil
import org.greenrobot.eventbus.EventBus

internal suspend fun getWithdrawCardListRequest(): ResponseResult<WithdrawCardModel> {
    val response = RetrofitClient(1).service.getWithdrawCardList(AppDataUtil.getToken())
    if(response.error_code == 0){
        return ResponseResult.Success(response.datas)
    }else{
        // Matched by exact text, this message alone triggers the loginout event, and other errors
        // carry 1009 with the message.
        if (response.message == "token已失效，您已在其他客户端登录") {
            EventBus.getDefault().post(LoginOutEvent("loginout"))
        } else {
            EventBus.getDefault().post(LoginOutEvent(1009,response.message))
        }
        return ResponseResult.Failure(response.message)
    }
}
