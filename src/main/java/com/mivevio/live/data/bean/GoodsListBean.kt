/*
 * Wraps one page of GoodsBean items with curpage, page_total and the hasmore flag.
 */
package com.mivevio.live.data.bean

data class GoodsListBean(
    val curpage: Int,
    val goods_list: List<GoodsBean>,
    val hasmore: Boolean,
    val page_total: Int
)
