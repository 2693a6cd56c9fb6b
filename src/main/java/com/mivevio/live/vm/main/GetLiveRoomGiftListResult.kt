/*
 * Requests one page of a room's gift list; curPage and pageSize come before roomId, matching the
 * parameter order of repository.getLiveRoomGiftList.
 */
package com.mivevio.live.vm.main

import com.mivevio.live.data.bean.GiftListBean
import com.mivevio.live.data.bean.base.ResponseResult

internal suspend fun LiveRoomViewModel.getLiveRoomGiftListResult(
    curPage: String,
    pageSize: String,
    roomId: String
): ResponseResult<GiftListBean> {
    return repository.getLiveRoomGiftList(curPage, pageSize, roomId)
}
