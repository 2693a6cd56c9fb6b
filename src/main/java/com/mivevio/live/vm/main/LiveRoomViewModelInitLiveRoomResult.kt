/*
 * Starts the room with the given orientation, then fetches room info and anchor info one after
 * another, posting each success to LiveData.
 */
package com.mivevio.live.vm.main

import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.mivevio.live.data.bean.base.ResponseResult

//开播
@Suppress("UNCHECKED_CAST")
internal suspend fun LiveRoomViewModel.initLiveRoomResult(orientation: Int, roomId: String) {
    val startLiveRoom = repository.startLiveRoom(orientation, roomId)
    // A failed start returns at once, so no info is fetched or posted.
    if (startLiveRoom is ResponseResult.Failure) {
        Log.d(TAG, "开始推流")
        return
    }
    //获取直播间信息
    val liveRoomInfo = repository.getliveRoomInfo(roomId)
    if (liveRoomInfo is ResponseResult.Success) {
        (liveRoomBean as MutableLiveData<Any?>).postValue(liveRoomInfo.data)
    }
    //获取主播信息
    val anchorInfo = repository.getAuchorInfo();
    if (anchorInfo is ResponseResult.Success) {
        (mAnchorBean as MutableLiveData<Any?>).postValue(anchorInfo.data)
    }
}
