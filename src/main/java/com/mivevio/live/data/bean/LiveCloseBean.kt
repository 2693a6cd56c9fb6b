/*
 * Immutable record of live-room totals: gift count and visits are Int, while likes, durations,
 * orders and amounts stay String.
 */
package com.mivevio.live.data.bean

data class LiveCloseBean(
    val gift_total_num: Int,
    val like_num: String,
    val real_visits: String,
    val long_time: String,
    val member_avatar: String,
    val orderAmountCount: String,
    val LiveCommissionCount: String,
    val orderCount: String,
    val room_info: RoomInfo,
    val visits: Int
)
