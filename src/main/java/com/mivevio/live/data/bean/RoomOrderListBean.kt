/*
 * Pairs a list of Order entries with the paging data held in a PageBean.
 */
package com.mivevio.live.data.bean

data class RoomOrderListBean(
    val order_list: List<Order>,
    val paged: PageBean
)
