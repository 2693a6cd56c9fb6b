/*
 * Holds a goods list together with its page number, more-pages flag and page total.
 */
package com.mivevio.live.data.bean

data class LiveMemberGoodsListBean(
    val curpage: Int,
    val goods_list: MutableList<GoodsBean>,
    val hasmore: Boolean,
    val page_total: Int
)
