/*
 * Fetches one page of the sell relay list, filtered by project, room class and keywords, and wraps
 * the reply in a ResponseResult, posting an EventBus event on failure.
 */
package com.mivevio.live.repository.datasource

import com.mivevio.live.LoginOutEvent
import com.mivevio.live.data.api.RetrofitClient
import com.mivevio.live.data.bean.MyBuyRssListBean
import com.mivevio.live.data.bean.base.ResponseResult
import com.mivevio.live.ext.AppDataUtil
import org.greenrobot.eventbus.EventBus

internal suspend fun getSellVideoRequest(project_id:Int,room_class:String,keywords:String,page:String): ResponseResult<MyBuyRssListBean> {
    val response = RetrofitClient(1).service.getSellRelayList( AppDataUtil.getToken(),
        project_id, room_class, keywords, page)
    // Only error_code 0 is success, and datas goes straight into Success without further checks.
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
