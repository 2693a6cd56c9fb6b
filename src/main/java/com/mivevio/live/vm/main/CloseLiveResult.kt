/*
 * Passes roomId to repository.closeLive and returns its ResponseResult unchanged; it can only be
 * called from a coroutine.
 */
package com.mivevio.live.vm.main

import com.mivevio.live.data.bean.LiveCloseBean
import com.mivevio.live.data.bean.base.ResponseResult

internal suspend fun LiveRoomViewModel.closeLiveResult(roomId: String): ResponseResult<LiveCloseBean> {
    return repository.closeLive(roomId)
}
