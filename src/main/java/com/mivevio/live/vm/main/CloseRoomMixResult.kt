/*
 * Forwards the mix session id to repository.closeRoomMix and returns its result.
 */
package com.mivevio.live.vm.main

internal suspend fun LiveRoomViewModel.closeRoomMixResult(mixStreamSessionId: String) =
    repository.closeRoomMix(mixStreamSessionId)
