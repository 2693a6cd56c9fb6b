/*
 * Holds a store's id, name and avatar, all kept as strings.
 */
package com.mivevio.live.data.bean

data class ExtendStore(
    val store_avatar: String,
    val store_id: String,
    val store_name: String
)
