/*
 * Describes one member entry with id, name, avatar and an exp_value kept as a string.
 */
package com.mivevio.live.data.bean

data class RanBean(
    val exp_value: String,
    val member_avatar: String,
    val member_id: String,
    val member_name: String
)
