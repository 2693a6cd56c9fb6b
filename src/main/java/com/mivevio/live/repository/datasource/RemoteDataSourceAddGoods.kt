/*
 * Calls the add-goods endpoint with the stored token, ip_id and goods_commonid. It returns Success
 * with datas when error_code is 0; otherwise it posts a LoginOutEvent and returns Failure with the
 * server message.
 */
package com.mivevio.live.repository.datasource

import com.mivevio.live.LoginOutEvent
import com.mivevio.live.data.api.RetrofitClient
import com.mivevio.live.data.bean.base.ResponseResult
import com.mivevio.live.ext.AppDataUtil
import org.greenrobot.eventbus.EventBus

/**
* 添加商品
*/
suspend fun addGoodsRequest(ip_id: String,
goods_commonid: String): ResponseResult<Any> {

    val res = RetrofitClient(1).getService().addGoods(
        AppDataUtil.getToken(),ip_id,goods_commonid)
    if (res.error_code == 0) {
        return ResponseResult.Success(res.datas)
    } else {
        // Only this exact message text produces the plain "loginout" event.
        if(res.message == "token已失效，您已在其他客户端登录"){
            EventBus.getDefault().post(LoginOutEvent("loginout"))
        }else{
            EventBus.getDefault().post(LoginOutEvent(1009,res.message))
        }


        return ResponseResult.Failure(res.message)
    }
}
