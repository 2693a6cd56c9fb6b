/*
 * Groups three beans for one room, plus a separately set list.
 */
package com.mivevio.live.data.bean

data class LiveRoomInfoBean(
    val live_member_info: AnchorBean, //主播信息
    val live_room_info: LiveRoomInfo, //房间信息
    val member_info: AudienceBean //自己信息
) {
    /**
     * Declared in the body, so equals, hashCode, toString and copy ignore it; it stays null until
     * assigned.
     */
    var recommend_list: List<Any>? = null
}
