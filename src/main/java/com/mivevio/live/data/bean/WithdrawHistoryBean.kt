/*
 * Pairs a read-only list of WithdrawHistoryItem entries with a PageBean.
 */
package com.mivevio.live.data.bean

data class WithdrawHistoryBean(
    val log_list: List<WithdrawHistoryItem>,
    val page_info: PageBean
)
