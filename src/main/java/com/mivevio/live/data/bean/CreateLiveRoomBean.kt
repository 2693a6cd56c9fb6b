/*
 * Carries the fields of one created live room, all read-only and non-null.
 */
package com.mivevio.live.data.bean

data class CreateLiveRoomBean(
    val rtmp_path: String,
    val room_id: Int,
    val room_number: String,
    val create_time: Int,
    val im_group_id: String,
    val title: String,
    val mobilePush: Int,
    val play_path: String
)
