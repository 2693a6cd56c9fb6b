/*
 * Pairs a mutable list of LiveHistoryBean entries with a PageBean value.
 */
package com.mivevio.live.data.bean

data class LiveHistoryListBean(
    val list: MutableList<LiveHistoryBean>,
    val page: PageBean
)
