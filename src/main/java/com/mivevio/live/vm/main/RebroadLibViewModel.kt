/*
 * Loads the live-type list from the remote data source on the IO dispatcher, then publishes it
 * through LiveData.
 */
package com.mivevio.live.vm.main

import androidx.lifecycle.MutableLiveData
import com.mivevio.live.data.bean.LiveTypeListBean
import com.mivevio.live.data.bean.base.ResponseResult
import com.mivevio.live.repository.datasource.RemoteDataSource
import com.mivevio.live.vm.base.BaseViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext

class RebroadLibViewModel(private val remoteDataSource: RemoteDataSource) : BaseViewModel() {
    /**
     * Holds no value until the first successful fetch.
     */
    var liveTypeListBean = MutableLiveData<LiveTypeListBean>()
    fun getLiveType(): Job = launchUI {
        // withContext suspends until the fetch returns, then resumes in the launching coroutine's
        // context.
        val getLiveTypeResult = withContext(Dispatchers.IO) {
            remoteDataSource.getLiveType()
        }
        // Any result other than Success is ignored, so observers keep the last good list.
        when(getLiveTypeResult){
            is ResponseResult.Success -> {
                liveTypeListBean.value = getLiveTypeResult.data
            }
            else -> {}
        }
    }
}
