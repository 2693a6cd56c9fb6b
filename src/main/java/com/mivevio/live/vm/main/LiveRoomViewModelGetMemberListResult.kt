/*
 * Fetches a room's member list through the repository, returning its ResponseResult as is,
 * failures included.
 */
package com.mivevio.live.vm.main

import com.mivevio.live.data.bean.CommonListBean
import com.mivevio.live.data.bean.LiveRoomMemberBean
import com.mivevio.live.data.bean.base.ResponseResult

internal suspend fun LiveRoomViewModel.getMemberListResult(roomId: String): ResponseResult<CommonListBean<LiveRoomMemberBean>> = repository.getMemberList(roomId)
