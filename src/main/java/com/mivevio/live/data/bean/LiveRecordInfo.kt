/*
 * Holds one live broadcast session's record as read-only values: timing, counts, revenue figures
 * and video URLs, all kept as strings except visits, which is an Int.
 */
package com.mivevio.live.data.bean

/**
 * None of the twenty-one non-null fields has a default, so a caller must supply every value when
 * building a record.
 */
data class LiveRecordInfo (
    val cover: String,
    val create_time: String,
    val fans_num: String,
    val finish_time: String,
    val gift_total_num: String,
    val how_long: String,
    val id: String,
    val likes_num: String,
    val ip_title: String,
    val member_id: String,
    val member_name: String,
    val order_amount: String,
    val order_count: String,
    val order_live_commission: String,
    val play_url: String,
    val project_id: String,
    val goods_num: String,
    val replay_video_url: String,
    val room_number: String,
    val title: String,
    val visits: Int,
)
