/*
 * Holds a member's profile summary; the counts are Strings, and income alone may be null.
 */
package com.mivevio.live.data.bean

data class Info(
    val member_avatar: String,
    val member_name: String,
    val member_sex: String,
    val member_id: String,
    val fans_count: String,
    val like_count: String,
    val order_count: String,
    val income: String?,
    val qrcode: String
)
