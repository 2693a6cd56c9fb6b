/*
 * Sends a new withdrawal card to the remote source on the IO dispatcher and reports success
 * through a Boolean LiveData.
 */
package com.mivevio.live.vm.main

import androidx.lifecycle.MutableLiveData
import com.mivevio.live.data.bean.base.ResponseResult
import com.mivevio.live.repository.datasource.RemoteDataSource
import com.mivevio.live.vm.base.BaseViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class WithdrawAddCardViewModel(private val remoteDataSource: RemoteDataSource) : BaseViewModel() {

    /**
     * Only ever set to true, so a failed request causes no change that observers can see.
     */
    val addCardInfo = MutableLiveData<Boolean>()


    fun addCard(bankname: String,
                isdefault: String,
                mobile: String,
                number: String,
                realname: String,
                status: String){
        launchUI {
            // The six strings pass to addWithdrawCard in the same order, and the Success payload
            // is ignored.
            when (withContext(Dispatchers.IO) {
                remoteDataSource.addWithdrawCard(bankname,isdefault,mobile,number,realname,status)
            }) //IO线程下返回结果
            {
                is ResponseResult.Success -> addCardInfo.value = true

                else -> {}
            }
        }
    }

}
