/*
 * Requests one page of a room's audience by forwarding the room, group and page strings to
 * repository.getLiveUser.
 */
package com.mivevio.live.vm.main

import com.mivevio.live.data.bean.AudienceListBean
import com.mivevio.live.data.bean.base.ResponseResult

internal suspend fun LiveRoomViewModel.getAudienceListResult(
    roomId: String,
    groupId: String,
    curPage: String
): ResponseResult<AudienceListBean> {
    return repository.getLiveUser(roomId, groupId, curPage)
}
