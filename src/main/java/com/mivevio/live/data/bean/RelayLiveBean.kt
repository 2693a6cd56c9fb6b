/*
 * Holds one relay live room's details as an immutable value; RelayLiveListBean keeps a list of
 * them.
 */
package com.mivevio.live.data.bean

/**
 * Every property is non-null and only is_buy is an Int, so visits and relay_price stay text that
 * callers must parse.
 */
data class RelayLiveBean(
    val im_group_id: String,
    val ip_title: String,
    val is_buy: Int,
    val member_avatar: String,
    val member_id: String,
    val member_name: String,
    val nickname: String,
    val play_url: String,
    val relay_price: String,
    val room_class_name: String,
    val room_cover: String,
    val room_id: String,
    val room_number: String,
    val room_title: String,
    val status: String,
    val status_str: String,
    val visits: String
)
