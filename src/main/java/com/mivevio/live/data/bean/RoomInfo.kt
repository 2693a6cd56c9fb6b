/*
 * Immutable record of a room's cover URL, ids, room number and title, all held as strings.
 */
package com.mivevio.live.data.bean

data class RoomInfo(
    val cover_url: String,
    val id: String,
    val project_id: String,
    val room_number: String,
    val title: String
)
