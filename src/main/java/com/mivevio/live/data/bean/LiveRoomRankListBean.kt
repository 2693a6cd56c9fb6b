package com.mivevio.live.data.bean

/**
 * 直播间排行榜列表
 * @param list List<LiveRoomRankBean>
 */
data class LiveRoomRankListBean(
    val list: List<LiveRoomRankBean>,
    val paged: PageBean
)
