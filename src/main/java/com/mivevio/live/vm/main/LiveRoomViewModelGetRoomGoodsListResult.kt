/*
 * Loads a room's goods list through the repository; the caller handles success or failure itself.
 */
package com.mivevio.live.vm.main

import com.mivevio.live.data.bean.LiveGoodsListBean
import com.mivevio.live.data.bean.base.ResponseResult

internal suspend fun LiveRoomViewModel.getRoomGoodsListResult(roomId: String): ResponseResult<LiveGoodsListBean> {
    return repository.getLiveRoomGoods(roomId)
}
