/*
 * Asks the repository for a room's gift total price and returns its result unchanged.
 */
package com.mivevio.live.vm.main

import com.mivevio.live.data.bean.LiveTotalPriceBean
import com.mivevio.live.data.bean.base.ResponseResult

internal suspend fun LiveRoomViewModel.getRoomGiftTotalPriceResult(roomId: String): ResponseResult<LiveTotalPriceBean> = repository.getGiftTotalPrice(roomId)
