/*
 * Closes the live room room_id and, when error_code is 0, returns the LiveCloseBean found in
 * datas. On any other code it posts a LoginOutEvent and returns Failure with the message.
 */
package com.mivevio.live.repository.datasource

import com.mivevio.live.LoginOutEvent
import com.mivevio.live.data.api.RetrofitClient
import com.mivevio.live.data.bean.LiveCloseBean
import com.mivevio.live.data.bean.base.ResponseResult
import com.mivevio.live.ext.AppDataUtil
import org.greenrobot.eventbus.EventBus

/**
* 关闭直播
*/
suspend fun closeLiveRequest(room_id: String): ResponseResult<LiveCloseBean> {

    val res = RetrofitClient(1).getService().closeLive(
        AppDataUtil.getToken(),room_id)
    if (res.error_code == 0) {
        // For example, error_code 0 returns Success(datas), while error_code 1 with any message
        // takes the failure branch below.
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
