/*
 * Wraps a single member_info value of type Info, with no other fields.
 */
package com.mivevio.live.data.bean

data class UserInfoBean(
    val member_info: Info
)
