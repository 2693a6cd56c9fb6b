/*
 * Fetches the account balance and one page of income history from RemoteDataSource and publishes
 * each into its own LiveData for observers. Each method runs its network call on Dispatchers.IO
 * and stores the data only on ResponseResult.Success. The two requests share no state and can be
 * called in any order.
 */
package com.mivevio.live.vm.main

import androidx.lifecycle.MutableLiveData

import com.mivevio.live.data.bean.BalanceBean
import com.mivevio.live.data.bean.IncomHistoryListBean
import com.mivevio.live.data.bean.base.ResponseResult
import com.mivevio.live.repository.datasource.RemoteDataSource
import com.mivevio.live.vm.base.BaseViewModel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class MyEdarningsViewModel(
    private val remoteDataSource: RemoteDataSource
) : BaseViewModel() {
    var balanceBean = MutableLiveData<BalanceBean>()
    var incomeHistoryList = MutableLiveData<IncomHistoryListBean>()

    fun getBalance() {
        launchUI {
            // withContext suspends until the IO call finishes and hands its ResponseResult back to
            // this coroutine.
            when (val result = withContext(Dispatchers.IO) {
                remoteDataSource.getBalance()
            }) {
                is ResponseResult.Success -> {
                    val data = result.data
                    // Assigning value must happen on the main thread, and LiveData then notifies
                    // active observers.
                    balanceBean.value = data
                }
                else -> {
                    // Failures leave the current value unchanged
                }
            }
        }
    }

    /**
     * Each success replaces the whole list value instead of appending, so observers must merge
     * pages themselves.
     */
    fun getIncomeHistoryList(page: String){
        launchUI {
            when (val result = withContext(Dispatchers.IO) {
                remoteDataSource.getIncomeHistory(page)
            }) {
                is ResponseResult.Success -> {
                    val data = result.data
                    incomeHistoryList.value = data
                }
                else -> {
                    // Failures leave the current value unchanged
                }
            }
        }
    }
}
