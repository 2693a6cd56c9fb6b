/*
 * Fetches a room's visits data through the repository, passing its result back unchanged.
 */
package com.mivevio.live.vm.main

import com.mivevio.live.data.bean.VisitsBean
import com.mivevio.live.data.bean.base.ResponseResult

internal suspend fun LiveRoomViewModel.getVisitsResult(roomId: String): ResponseResult<VisitsBean> =
    repository.getVisits(roomId)
