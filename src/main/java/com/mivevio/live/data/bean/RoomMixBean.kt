/*
 * Carries a mix stream session id and request id as strings, plus a boolean status.
 */
package com.mivevio.live.data.bean

data class RoomMixBean(
    val MixStreamSessionId: String,
    val RequestId: String,
    val status: Boolean
)
