/*
 * Fetches one of three documents from the remote source on the IO dispatcher and publishes it
 * through one LiveData. Each getter starts its own coroutine, and only a Success response updates
 * the observed value.
 */
package com.mivevio.live.vm.main

import androidx.lifecycle.MutableLiveData
import com.mivevio.live.data.bean.base.ResponseResult
import com.mivevio.live.data.bean.base.UserDocBean
import com.mivevio.live.repository.datasource.RemoteDataSource
import com.mivevio.live.vm.base.BaseViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class WebActivitywiewModel(private val remoteDataSource: RemoteDataSource) : BaseViewModel() {

    /**
     * Shared by all three getters, so observers cannot tell which document arrived; if requests
     * overlap, the last to finish wins.
     */
    var resultContent = MutableLiveData<UserDocBean>()

    fun getUserDoc() {
        launchUI {
            // LiveData's value setter must run on the main thread, so it is assigned after
            // withContext returns, not inside the IO block; a non-Success result leaves the value
            // unchanged.
            when (val result = withContext(Dispatchers.IO) {
                remoteDataSource.getUserDoc()
            }) //IO线程下返回结果
            {
                is ResponseResult.Success -> resultContent.value = result.data

                else -> {}
            }
        }
    }

    fun getPrivacyDoc(){
        launchUI {
            when (val result = withContext(Dispatchers.IO) {
                remoteDataSource.getPrivacyDoc()
            }) //IO线程下返回结果
            {
                is ResponseResult.Success -> resultContent.value = result.data

                else -> {}
            }
        }
    }

    fun getWithdrawerDoc(){
        launchUI {
            when (val result = withContext(Dispatchers.IO) {
                remoteDataSource.getWithdrawerDoc()
            }) //IO线程下返回结果
            {
                is ResponseResult.Success -> resultContent.value = result.data

                else -> {}
            }
        }
    }

}
