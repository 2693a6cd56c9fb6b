/*
 * Fetches one page of the purchased list for a project, filtered by keywords, through the
 * service's getBuyRelayList call, and returns it as MyBuyRssListBean. project_id is sent as an Int
 * and page as a string, both unchanged.
 */
package com.mivevio.live.repository.datasource

import com.mivevio.live.LoginOutEvent
import com.mivevio.live.data.api.RetrofitClient
import com.mivevio.live.data.bean.MyBuyRssListBean
import com.mivevio.live.data.bean.base.ResponseResult
import com.mivevio.live.ext.AppDataUtil
import org.greenrobot.eventbus.EventBus

suspend fun getBuyVideoRequest(
    project_id: Int, keywords: String, page: String
): ResponseResult<MyBuyRssListBean> {
    return with(RetrofitClient(1).service) {
        var token = AppDataUtil.token
        val result = getBuyRelayList(token, project_id, keywords, page)

        if (result.error_code == 0) {
            ResponseResult.Success(result.datas)
        } else {
            if (result.message == "token已失效，您已在其他客户端登录") {
                EventBus.getDefault().post(LoginOutEvent(value = "loginout"))
            } else {
                // Code 1009 with the server message is posted for every failure except the
                // token-invalidated text.
                EventBus.getDefault().post(LoginOutEvent(code = 1009, value = result.message))
            }

            ResponseResult.Failure(result.message)
        }
    }
}
