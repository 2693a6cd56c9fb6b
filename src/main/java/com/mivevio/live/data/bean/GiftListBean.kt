/*
 * Holds one page of gift records, with a PageBean beside the list.
 */
package com.mivevio.live.data.bean

data class GiftListBean(
    val gift_list: List<GiftBean>,
    val page: PageBean
)
