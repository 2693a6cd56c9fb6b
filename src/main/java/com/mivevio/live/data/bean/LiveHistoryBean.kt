/*
 * Immutable record of one live history entry; every field, including ids and times, is kept as a
 * String.
 */
package com.mivevio.live.data.bean

data class LiveHistoryBean(
    val cover: String,
    val create_time: String,
    val finish_time: String,
    val how_long: String,
    val id: String,
    val ip_title: String,
    val member_id: String,
    val member_name: String,
    val play_url: String,
    val project_id: String,
    val replay_video_url: String,
    val title: String
)
