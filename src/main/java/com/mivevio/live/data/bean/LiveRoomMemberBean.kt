/*
 * Immutable member record with id, names, avatar, sex and experience values as Strings, but
 * is_follow as an Int.
 */
package com.mivevio.live.data.bean

data class LiveRoomMemberBean(
    val exp_value: String,
    val is_follow: Int,
    val live_exp: LiveExp,
    val member_avatar: String,
    val member_id: String,
    val member_live_exp: String,
    val member_name: String,
    val member_sex: String,
    val nickname: String
)
