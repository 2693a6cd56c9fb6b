package com.mivevio.live.data.bean

/**
 * 送礼物的总价值
 * @param gifts_total_price Int 总价值
 */
data class LiveTotalPriceBean(
    val gifts_total_price: Int
)
