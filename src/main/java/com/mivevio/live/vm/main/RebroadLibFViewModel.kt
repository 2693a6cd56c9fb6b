/*
 * Fetches relay-room lists, room purchases and payment methods, and submits a password payment,
 * each through RemoteDataSource. Every call does its remote fetch on Dispatchers.IO and then
 * publishes the outcome to the matching LiveData. No state is shared between calls, so
 * relayOrderPd needs its pay_sn passed in by the caller.
 */
package com.mivevio.live.vm.main

import androidx.lifecycle.MutableLiveData

import com.mivevio.live.data.bean.PaySnBean
import com.mivevio.live.data.bean.PaymentBean
import com.mivevio.live.data.bean.RelayLiveListBean
import com.mivevio.live.data.bean.base.ResponseResult
import com.mivevio.live.repository.datasource.RemoteDataSource
import com.mivevio.live.vm.base.BaseViewModel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext

/**
 * 转播库
 */
class RebroadLibFViewModel(private val remoteDataSource: RemoteDataSource) : BaseViewModel() {
    /**
     * Only replaced on a Success result, so a failed request leaves the previous value unchanged
     * for observers.
     */
    var relayListBan = MutableLiveData<RelayLiveListBean>()
    var paySnBean = MutableLiveData<PaySnBean>()

    /**
     * 支付
     */
    var paymentListBean = MutableLiveData<List<PaymentBean>>()  //支付列表
    /**
     * Unlike the other fields, this is set on every payment attempt, whether it succeeds or fails.
     */
    var isPay = MutableLiveData<Boolean>()

    fun getRelayLiveList(
        project_id: String, room_class: String, keywords: String, is_buy: String, store_type: String
    ) = launchUI {
        // The remote call runs on IO, and the LiveData assignment below runs back in launchUI's
        // context.
        val result = withContext(Dispatchers.IO) {
            remoteDataSource.getRelayLiveList(project_id, room_class, keywords, is_buy, store_type)
        }
        if (result is ResponseResult.Success) {
            relayListBan.value = result.data
        }

    }

    fun getBuyRelay(room_id: String) = launchUI {
        val result = withContext(Dispatchers.IO) {
            remoteDataSource.getBuyRelay(room_id)
        }
        if (result is ResponseResult.Success) {
            paySnBean.value = result.data
        }
    }

    fun getPaymentList() = launchUI {
        val result = withContext(Dispatchers.IO) {
            remoteDataSource.getPaymentList()
        }
        if (result is ResponseResult.Success) {
            paymentListBean.value = result.data
        }
    }

    fun relayOrderPd(pay_sn: String, password: String) = launchUI {
        val result = withContext(Dispatchers.IO) {
            remoteDataSource.relayOrderPd(pay_sn, password)
        }
        // An Error or any other non-Success result posts false, so observers always get a value.
        isPay.value = result is ResponseResult.Success

    }

}
