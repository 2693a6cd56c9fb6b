/*
 * Fetches a room's rank list through the repository and returns the ResponseResult without
 * handling failures.
 */
package com.mivevio.live.vm.main

import com.mivevio.live.data.bean.LiveRoomRankListBean
import com.mivevio.live.data.bean.base.ResponseResult

internal suspend fun LiveRoomViewModel.getRoomRankListResult(roomId: String): ResponseResult<LiveRoomRankListBean> {
    return repository.getRoomRankList(roomId)
}
