/*
 * Fetches one page of withdraw history, with curpage sent as a string page value, and returns it
 * as a ResponseResult while posting failures on EventBus.
 */
package com.mivevio.live.repository.datasource

import com.mivevio.live.LoginOutEvent
import com.mivevio.live.data.api.RetrofitClient
import com.mivevio.live.data.bean.WithdrawHistoryBean
import com.mivevio.live.data.bean.base.ResponseResult
import com.mivevio.live.ext.AppDataUtil
import org.greenrobot.eventbus.EventBus

internal suspend fun getWithdrawHistoryRequest(curpage:String):ResponseResult<WithdrawHistoryBean> {
    val response = RetrofitClient(1).service.getWithdrawHistoryDatas(AppDataUtil.getToken(),curpage)
    // error_code 0 is the sole success signal, and the server message is ignored on that path.
    if(response.error_code == 0){
        return ResponseResult.Success(response.datas)
    }else{
        if (response.message == "token已失效，您已在其他客户端登录") {
            EventBus.getDefault().post(LoginOutEvent("loginout"))
        } else {
            EventBus.getDefault().post(LoginOutEvent(1009,response.message))
        }
        return ResponseResult.Failure(response.message)
    }
}
