/*
 * Nests one member's profile strings inside a single info field.
 */
package com.mivevio.live.data.bean

data class MemberInfoBean(
    val info: Info
) {
    /**
     * All profile fields are read-only strings, including the sex and auth values.
     */
    data class Info(
        val live_member_is_auth: String,
        val member_avatar: String,
        val member_name: String,
        val member_number: String,
        val member_sex: String,
        val nick_name: String,
        val sign_text: String
    )
}
