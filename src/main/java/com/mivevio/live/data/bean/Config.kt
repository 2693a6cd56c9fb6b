/*
 * Holds a member id together with an integer friend_valid value.
 */
package com.mivevio.live.data.bean

data class Config(
    val friend_valid: Int,
    val member_id: String,
)
