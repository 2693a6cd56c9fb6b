/*
 * Takes the same five arguments as createRoomMix2Result and passes them in the same order to
 * repository.createRoomMix instead.
 */
package com.mivevio.live.vm.main

internal suspend fun LiveRoomViewModel.createRoomMixResult(
    roomIdMain: String,
    roomIdTwo: String,
    projectId: String,
    mainVideoType: String,
    otherVideoType: String
) = repository.createRoomMix(roomIdMain, roomIdTwo, projectId, mainVideoType, otherVideoType)
