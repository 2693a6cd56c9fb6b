/*
 * Submits a withdrawal request and loads the user's saved bank cards. Both follow the same path:
 * launchUI starts a coroutine, the RemoteDataSource call runs on Dispatchers.IO, and only a
 * Success result is published. The two operations share no state, can be called in any order, and
 * report through separate LiveData fields.
 */
package com.mivevio.live.vm.main

import androidx.lifecycle.MutableLiveData
import com.mivevio.live.data.bean.WithdrawCardModel
import com.mivevio.live.data.bean.base.ResponseResult
import com.mivevio.live.repository.datasource.RemoteDataSource
import com.mivevio.live.vm.base.BaseViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class WithdrawiewModel(private val remoteDataSource: RemoteDataSource) : BaseViewModel() {

    /**
     * Only ever set to true, so a withdrawal that does not succeed posts no value at all.
     */
    var resultInfo: MutableLiveData<Boolean> = MutableLiveData()
    /**提现***/
    fun getMoney(
        pdc_amount: String,
        pdc_bank_name: String,
        pdc_bank_no: String,
        pdc_bank_user: String,
        pdc_payment_type: String
    ) {
        launchUI {
            val result = withContext(Dispatchers.IO) {
                // The five strings are passed through unchanged and in order, with no checking of
                // amount or account fields here.
                remoteDataSource.getMoney(pdc_amount, pdc_bank_name, pdc_bank_no, pdc_bank_user, pdc_payment_type)
            }
            when (result) {
                is ResponseResult.Success -> {
                    // The response data is dropped, and only the fact of success is reported.
                    resultInfo.value = true
                }
            }
        }
    }

    /**
     * Holds the last successfully loaded card list and is not cleared before a new request.
     */
    val cardList: MutableLiveData<WithdrawCardModel> = MutableLiveData()
    /**获取用户保存的银行卡列表***/
    fun getCardList_2() {
        launchUI {
            val result = withContext(Dispatchers.IO) {
                remoteDataSource.getWithdrawCardList()
            }
            when (result) {
                is ResponseResult.Success -> {
                    val bean = result.data
                    cardList.value = bean
                }
            }
        }
    }

}
