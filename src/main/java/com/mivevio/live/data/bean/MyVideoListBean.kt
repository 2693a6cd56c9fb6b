/*
 * Groups a list of MyVideoBean entries with its PageBean paging data and one ReplayInfo value.
 */
package com.mivevio.live.data.bean

data class MyVideoListBean(
        val list: List<MyVideoBean>,
        val paged: PageBean,
        val replay_info: ReplayInfo
)
