/*
 * Carries one page of RelayLiveBean items together with its paging fields.
 */
package com.mivevio.live.data.bean

data class RelayLiveListBean(
    val curpage: Int,
    val hasmore: Boolean,
    val list: List<RelayLiveBean>,
    val page_total: Int
)
