/*
 * Pairs a list of GoldCashDetailBean entries with the PageBean for that page.
 */
package com.mivevio.live.data.bean

data class GoldCashDetailListBean(
    val list: List<GoldCashDetailBean>,
    val page: PageBean
)
