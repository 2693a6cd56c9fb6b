/*
 * Fetches store lists and submits store-link requests through the remote data source off the main
 * thread, then publishes the outcome to the LiveData fields that observers watch.
 */
package com.mivevio.live.vm.main

import androidx.lifecycle.MutableLiveData
import com.mivevio.live.data.bean.ResponseBean
import com.mivevio.live.data.bean.StoreListBean
import com.mivevio.live.data.bean.base.ResponseResult
import com.mivevio.live.repository.datasource.RemoteDataSource
import com.mivevio.live.vm.base.BaseViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class StoreViewMode(private val remoteDataSource: RemoteDataSource):BaseViewModel() {

    var giftListBean = MutableLiveData<StoreListBean>()
    var relatedStoreRes = MutableLiveData<ResponseBean>()
    var myRelatedStoreListBean = MutableLiveData<StoreListBean>()
    /**
     * The request runs on the IO dispatcher. Only a Success result updates giftListBean, so on
     * failure observers receive nothing new and keep the previous list.
     */
    fun getStoreList(curpage: String, pagesize: String, room_id: String) = launchUI {
        val result = withContext(Dispatchers.IO) {
            remoteDataSource.getStoreList(curpage, pagesize, room_id)
        }
        if (result is ResponseResult.Success) {
            giftListBean.value = result.data
        }
    }

    fun relatedStore(store_id: String, name: String, phone: String, apply_desc: String) = launchUI {
        val result = withContext(Dispatchers.IO) {
            remoteDataSource.relatedStore(store_id, name, phone, apply_desc)
        }
        if (result is ResponseResult.Success) {
            // A code of 0 with an empty message marks success. Code 1 below carries the failure's
            // message, so observers can tell the two apart by code.
            relatedStoreRes.value = ResponseBean(0,"")
        } else if (result is ResponseResult.Failure) {
            relatedStoreRes.value = ResponseBean(1,result.data as String)
        }
    }

    /**
     * Arguments go on in this order (state, pagesize, curpage), which differs from getStoreList's
     * paging order.
     */
    fun myRelatedStore(state: String, pagesize: String, curpage: String) = launchUI {
        val result = withContext(Dispatchers.IO) {
            remoteDataSource.myRelatedStore(state, pagesize, curpage)
        }
        if (result is ResponseResult.Success) {
            myRelatedStoreListBean.value = result.data
        }
    }
}
