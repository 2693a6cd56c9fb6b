/*
 * Asks the remote data source to close a live room by id and publishes the returned close data on
 * closeBean.
 */
package com.mivevio.live.vm.main

import androidx.lifecycle.MutableLiveData
import com.mivevio.live.data.bean.LiveCloseBean
import com.mivevio.live.data.bean.base.ResponseResult
import com.mivevio.live.repository.datasource.RemoteDataSource
import com.mivevio.live.vm.base.BaseViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 直播关闭界面VM
 */
class CloseLiveRoomViewModel(private val remoteDataSource: RemoteDataSource) : BaseViewModel() {


  var closeBean: MutableLiveData<LiveCloseBean> = MutableLiveData()

  fun closeLive(roomId: String) = launchUI {
    // Only a Success result updates closeBean, so after a failed close, observers see no new value
    // and any earlier one stays.
    val result = withContext(Dispatchers.IO) {
      remoteDataSource.closeLive(roomId)
    }
    if (result is ResponseResult.Success) {
      closeBean.value = result.data
    }

  }

}
