package com.mivevio.live.vm.main

import com.mivevio.live.data.bean.base.ResponseResult

//设置讲解
internal suspend fun LiveRoomViewModel.setExplainResult(
    roomId: String,
    goodsId: String,
    isCancel: Boolean
): ResponseResult<out Any> = repository.setExplain(roomId, goodsId, isCancel)
