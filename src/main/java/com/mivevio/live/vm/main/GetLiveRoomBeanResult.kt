/*
 * Passes roomId to repository.getliveRoomInfo and returns its result, whose type is inferred.
 */
package com.mivevio.live.vm.main

internal suspend fun LiveRoomViewModel.getLiveRoomBeanResult(roomId: String) =
    repository.getliveRoomInfo(roomId)
