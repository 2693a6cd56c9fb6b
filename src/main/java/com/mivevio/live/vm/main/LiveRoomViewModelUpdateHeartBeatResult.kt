/*
 * Callable wrapper that suspends on the view model's repository heartbeat update and returns its
 * result unchanged.
 */
package com.mivevio.live.vm.main

import com.mivevio.live.data.bean.base.ResponseResult

internal class LiveRoomViewModelUpdateHeartBeatResult(
    private val model: LiveRoomViewModel
) {
    suspend operator fun invoke(): ResponseResult<String> {
        return model.repository.updateHeartBeat()
    }
}
