/*
 * Requests one page of a room's order list on Dispatchers.IO and publishes a successful result in
 * orderListBan for observers.
 */
package com.mivevio.live.vm.main

import androidx.lifecycle.MutableLiveData

import com.mivevio.live.data.bean.RoomOrderListBean
import com.mivevio.live.data.bean.base.ResponseResult
import com.mivevio.live.repository.datasource.RemoteDataSource
import com.mivevio.live.vm.base.BaseViewModel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class OrderNumViewModel(
    private val remoteDataSource: RemoteDataSource
) : BaseViewModel() {
    var orderListBan = MutableLiveData<RoomOrderListBean>()


    /**
     * All three arguments are forwarded unchanged, and whatever launchUI returns is returned to
     * the caller. Each success overwrites the previous list, so earlier pages are not kept.
     */
    fun getRoomOrderList(room_id: String, type: String, curpage: String) = launchUI {
        when (val result = withContext(Dispatchers.IO) {
            remoteDataSource.getRoomOrderList(room_id, type, curpage)
        }) {
            is ResponseResult.Success -> {
                val data = result.data
                orderListBan.value = data
            }
            else -> {
                // Failures leave the current value unchanged
            }
        }
    }
}
