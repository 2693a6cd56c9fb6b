/*
 * Holds one page of live rooms alongside a page value.
 */
package com.mivevio.live.data.bean

data class GiftListByRoomBean(
    val live_room_list: List<LiveRoom>,
    val page: PageBean
){
    /**
     * Counts and times are all kept as strings, and each gift's own total sits in gift_num_list.
     */
    data class LiveRoom(
        val cover: String,
        val cover_url: String,
        val finish_time: String,
        val gift_num: String,
        val gift_num_list: List<GiftNum>,
        val id: String,
        val room_number: String,
        val start_time: String,
        val title: String
    )
}
