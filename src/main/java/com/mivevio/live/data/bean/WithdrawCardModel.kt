/*
 * Wraps a list of WithdrawCardItem; the list is mutable, so holders can change it in place.
 */
package com.mivevio.live.data.bean

data class WithdrawCardModel(
    val list: MutableList<WithdrawCardItem>
)
