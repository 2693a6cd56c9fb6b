/*
 * Fetches gift lists from the remote data source off the calling thread and publishes only
 * successful results through LiveData, leaving the previous value in place otherwise.
 */
package com.mivevio.live.vm.main

import androidx.lifecycle.MutableLiveData
import com.mivevio.live.data.bean.GiftListBean
import com.mivevio.live.data.bean.GiftListByRoomBean
import com.mivevio.live.data.bean.base.ResponseResult
import com.mivevio.live.repository.datasource.RemoteDataSource
import com.mivevio.live.vm.base.BaseViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class GiftViewMode(internal val remoteDataSource: RemoteDataSource): BaseViewModel() {
    var giftListBean: MutableLiveData<GiftListBean> = MutableLiveData()
    var giftListByRoomBean: MutableLiveData<GiftListByRoomBean> = MutableLiveData()
    /**
     * Arguments pass through unchanged; a non-Success result is ignored, so observers receive no
     * update on failure.
     */
    fun getGiftList(curpage: String, pagesize: String, room_id: String) = launchUI {
        when (val result = withContext(Dispatchers.IO) {
            remoteDataSource.getGiftsLit(curpage, pagesize,room_id)
        }) {
            is ResponseResult.Success ->{
                giftListBean.value = result.data
            }
        }
    }
    /**
     * Each call starts its own coroutine, so with overlapping calls the one finishing last sets
     * the value.
     */
    fun getGiftListByRoom(curpage: String) = launchUI {
        when (val result = withContext(Dispatchers.IO) {
            remoteDataSource.getGiftListByRoom(curpage)
        }) {
            is ResponseResult.Success ->{
                giftListByRoomBean.value = result.data
            }
        }
    }
}
