/*
 * Describes one replay record as an immutable value.
 */
package com.mivevio.live.data.bean

/**
 * All sixteen properties are non-null Strings, including create_time and visits, so data-class
 * equality compares every field as text.
 */
data class ReplayInfo(
    val cover: String,
    val create_time: String,
    val id: String,
    val member_id: String,
    val member_name: String,
    val play_url: String,
    val replay_video_url: String,
    val room_class: String,
    val room_cover: String,
    val room_id: String,
    val room_number: String,
    val room_title: String,
    val status: String,
    val status_str: String,
    val title: String,
    val visits: String
)
