/*
 * Fetches one room's live history details from the remote data source on the IO dispatcher and
 * publishes only a successful result to LiveData that observers watch.
 */
package com.mivevio.live.vm.main

import androidx.lifecycle.MutableLiveData

import com.mivevio.live.data.bean.LiveHistoryDetailsBean
import com.mivevio.live.data.bean.base.ResponseResult
import com.mivevio.live.repository.datasource.RemoteDataSource
import com.mivevio.live.vm.base.BaseViewModel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext

class LivedDetailViewModel(private val remoteDataSource: RemoteDataSource) : BaseViewModel() {

    var liveHistroyDetails: MutableLiveData<LiveHistoryDetailsBean> = MutableLiveData()

    /**
     * The caller gets back the Job from launchUI, so it can cancel the fetch.
     */
    fun getLiveDetails(roomId: String): Job {
        return launchUI {
            val result = withContext(Dispatchers.IO) {
                remoteDataSource.getLiveHistoryDetails(roomId)
            }
            // Any non-success result is dropped without a post, so observers keep the previous
            // value, or none.
            if (result is ResponseResult.Success) {
                liveHistroyDetails.value = result.data
            }
        }
    }

}
