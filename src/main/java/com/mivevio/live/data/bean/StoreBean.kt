/*
 * Mutable store record whose collect, sales, commission and goods count values are kept as
 * strings, plus its GoodsBean list.
 */
package com.mivevio.live.data.bean

data class StoreBean(
    var store_id: String,
    var store_name: String,
    var store_avatar: String,
    var store_collect: String,
    var store_sales: String,
    var live_goods_commission_bl: String,
    var liveGoodsCount: String,
    var goodsList: List<GoodsBean>
)
