/*
 * Fetches a room's rank-top data through the repository, returning its success-or-failure result
 * unchanged.
 */
package com.mivevio.live.vm.main

import com.mivevio.live.data.bean.RoomRankTopBean
import com.mivevio.live.data.bean.base.ResponseResult

internal suspend fun LiveRoomViewModel.getLiveRoomRankTopResult(roomId: String): ResponseResult<RoomRankTopBean> {
    return repository.getLiveRoomRankTop(roomId)
}
