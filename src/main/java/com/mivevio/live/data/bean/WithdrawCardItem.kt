/*
 * Holds one withdrawal card's fields, all as Strings, including isdefault and status.
 */
package com.mivevio.live.data.bean

data class WithdrawCardItem(
    val bankname: String,
    val id: String,
    val isdefault: String,
    val member_id: String,
    val number: String,
    val realname: String,
    val status: String
)
