/*
 * Passes both room ids, the project id and both video types, in that order, to
 * repository.createRoomMixJuserRecord.
 */
package com.mivevio.live.vm.main

internal suspend fun LiveRoomViewModel.createRoomMix2Result(
    roomIdMain: String,
    roomIdTwo: String,
    projectId: String,
    mainVideoType: String,
    otherVideoType: String
) = repository.createRoomMixJuserRecord(roomIdMain, roomIdTwo, projectId, mainVideoType, otherVideoType)
