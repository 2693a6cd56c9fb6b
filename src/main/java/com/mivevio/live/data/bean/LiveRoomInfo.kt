/*
 * Immutable values for one live room, with every count, time and status kept as a String, while
 * the Int fields show_wxrp and show_bigwheel each sit beside a LiveRoomActivityBean field.
 */
package com.mivevio.live.data.bean

data class LiveRoomInfo(
    val id: String,
    val member_id: String,
    val room_number: String,
    val title: String,
    val content: String,
    val cover: String,
    val room_class: String,
    val room_class_info: String,
    val visits: String, //热度
    val live_goods_num: String,
    val live_voucher_num: String,
    val likes: String, //点赞
    val status_str: String, //开播状态
    val live_booking_time: String,
    val show_wxrp: Int,
    val wxrp_info: LiveRoomActivityBean,
    val show_bigwheel: Int,
    val bigwheel_info: LiveRoomActivityBean
)
