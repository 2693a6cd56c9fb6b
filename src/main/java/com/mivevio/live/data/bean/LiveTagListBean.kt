package com.mivevio.live.data.bean

/**
 * 直播标签列表
 * @param list List<LiveTagBean> 直播标签
 */
data class LiveTagListBean(
    val list: List<LiveTagBean>
)
