/*
 * Fetches one page of withdrawal history from the remote data source and publishes it through
 * historyBean. The network call runs on Dispatchers.IO inside a coroutine started by launchUI.
 * Only a Success result reaches observers.
 */
package com.mivevio.live.vm.main

import androidx.lifecycle.MutableLiveData
import com.mivevio.live.data.bean.WithdrawHistoryBean
import com.mivevio.live.data.bean.base.ResponseResult
import com.mivevio.live.repository.datasource.RemoteDataSource
import com.mivevio.live.vm.base.BaseViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class WithdrawHistoryListViewModel(private val remoteDataSource: RemoteDataSource) : BaseViewModel() {

    val historyBean: MutableLiveData<WithdrawHistoryBean> = MutableLiveData()
    fun getHistory(curpage: String) {
        launchUI {
            // The remote call runs on the IO dispatcher, and the coroutine waits for its result
            // here before touching the LiveData.
            val result = withContext(Dispatchers.IO) {
                remoteDataSource.getWithdrawHistory(curpage)
            }
            // Any non-Success result falls through, so historyBean keeps its previous page and
            // observers get no new value.
            when (result) {
                is ResponseResult.Success -> {
                    val bean = result.data
                    historyBean.value = bean
                }
            }
        }
    }

}
