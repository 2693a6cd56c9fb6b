/*
 * Wraps one page of MyBuyRssBean entries with the paging values curpage, hasmore and page_total.
 */
package com.mivevio.live.data.bean

data class MyBuyRssListBean(
        val curpage: Int,
        val hasmore: Boolean,
        val list: List<MyBuyRssBean>,
        val page_total: Int
)
