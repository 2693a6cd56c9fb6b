/*
 * Holds five member fields, all strings, compared by value as a data class.
 */
package com.mivevio.live.data.bean

data class ExtendMember(
    val member_avatar: String,
    val member_id: String,
    val member_live_exp: String,
    val member_name: String,
    val member_sex: String
)
