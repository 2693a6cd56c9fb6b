/*
 * Callable wrapper that suspends on the owning view model's repository call to start the stored
 * room's live broadcast.
 */
package com.mivevio.live.vm.main

import com.mivevio.live.data.bean.base.ResponseResult

/**
 * 开始直播
 */
internal class LiveRoomViewModelStartLiveResult(
    private val model: LiveRoomViewModel,
    private val roomId: String
) {

    suspend operator fun invoke(): ResponseResult<*> {
        return model.repository.startLiveRoom(0, roomId)
    }

}
