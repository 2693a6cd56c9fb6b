/*
 * Wraps a MutableList of GoodsBean that holders can change in place.
 */
package com.mivevio.live.data.bean

data class LiveGoodsListBean(
    val live_goods_list: MutableList<GoodsBean>
)
