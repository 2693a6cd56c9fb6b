/*
 * Loads a page of live history and pushes successful results into liveHistroyBean; each success
 * replaces the previous page rather than appending to it.
 */
package com.mivevio.live.vm.main

import androidx.lifecycle.MutableLiveData
import com.mivevio.live.data.bean.LiveHistoryListBean
import com.mivevio.live.data.bean.base.ResponseResult
import com.mivevio.live.repository.datasource.RemoteDataSource
import com.mivevio.live.vm.base.BaseViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 声明:  历史直播
 */
class LiveHistoryViewModel(private val remoteDataSource: RemoteDataSource): BaseViewModel() {
     var liveHistroyBean = MutableLiveData<LiveHistoryListBean>()
    fun getLiveHistory(page :String) {
        launchUI {
            // withContext runs the request on Dispatchers.IO and hands its result back to the
            // launchUI coroutine before the LiveData is set.
            val result =  withContext(Dispatchers.IO) {
                remoteDataSource.getLiveHistoryList(page) //请求远程数据 (IO)
           }
            if (result is ResponseResult.Success) {
                liveHistroyBean.value = result.data
            }

        }
    }
}
