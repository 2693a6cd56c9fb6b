/*
 * Pairs a list of goods with a member_store_id string.
 */
package com.mivevio.live.data.bean

data class AddGoodsListBean(
    val goods_common_list: List<GoodsBean>,
    val member_store_id: String
)
