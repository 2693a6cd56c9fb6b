/*
 * Submits a bank-card withdrawal account by passing the token and the six strings to
 * addWithdrawCard in the order shown. An error_code of 0 yields Success with datas.
 */
package com.mivevio.live.repository.datasource

import com.mivevio.live.LoginOutEvent
import com.mivevio.live.data.api.RetrofitClient
import com.mivevio.live.data.bean.base.ResponseResult
import com.mivevio.live.ext.AppDataUtil
import org.greenrobot.eventbus.EventBus

/**
* 添加银行卡提现账户
*/
suspend fun addWithdrawCardRequest(bankname: String,
isdefault: String,
mobile: String,
number: String,
realname: String,
status: String): ResponseResult<Any> {

    val res = RetrofitClient(1).getService().addWithdrawCard(
        AppDataUtil.getToken(),bankname,isdefault,mobile,number,realname,status)
    if (res.error_code == 0) {
        return ResponseResult.Success(res.datas)
    } else {
        if(res.message == "token已失效，您已在其他客户端登录"){
            EventBus.getDefault().post(LoginOutEvent("loginout"))
        }else{
            EventBus.getDefault().post(LoginOutEvent(1009,res.message))
        }


        return ResponseResult.Failure(res.message)
    }
}
