/*
 * Requests the fans code for a given ip_id off the calling dispatcher and exposes it through
 * fansBean, which observers read after each successful call.
 */
package com.mivevio.live.vm.main

import androidx.lifecycle.MutableLiveData
import com.mivevio.live.data.bean.FansCodeBean
import com.mivevio.live.data.bean.base.ResponseResult
import com.mivevio.live.repository.datasource.RemoteDataSource
import com.mivevio.live.vm.base.BaseViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 声明: 邀请码
 */
class InvitationCodeViewModel(private val remoteDataSource: RemoteDataSource) : BaseViewModel() {
    var fansBean = MutableLiveData<FansCodeBean>()
    fun getFansCode(ip_id : String) = launchUI {
        val result = withContext(Dispatchers.IO) {
            remoteDataSource.getFansCode(ip_id) //请求远程数据 (IO)
        }
        // Non-success results are dropped without notice, so fansBean keeps its previous value.
        if (result is ResponseResult.Success) {
            fansBean.value = result.data
        }
    }
}
