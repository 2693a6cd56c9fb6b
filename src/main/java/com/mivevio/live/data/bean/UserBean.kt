/*
 * Holds a user's key, ids and Config; only store_id is nullable and reassignable.
 */
package com.mivevio.live.data.bean

data class UserBean(
val config: Config,
val key: String,
val member_id: String,
val username: String,
val lbo_id: String,
var store_id: String?
)
