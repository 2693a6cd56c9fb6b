/*
 * Describes one goods item with store, room, price and sales fields, all numeric values kept as
 * strings.
 */
package com.mivevio.live.data.bean

data class GoodsBean(
    val goods_commonid: String,
    val goods_id: String,
    val goods_image: String,
    val goods_image_url: String,
    val goods_name: String,
    val goods_price: String,
    val ip_id: String,
    val live_price: String,
    val store_id: String,
    val store_name: String,
    val room_id: String,
    var isCheck: Boolean = false,
    val is_added: Boolean,
    val sort: String,
    /**下单数*/
    val goods_num: String,
    /**已获收益*/
    val goods_pay_price: String,
    var explanation: String,
    var in_progress: String
)
