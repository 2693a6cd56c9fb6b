/*
 * Pairs one page of income history records with its paging info.
 */
package com.mivevio.live.data.bean

data class IncomHistoryListBean(
    val log_list: List<IncomHistoryBean>,
    val page_info: PageBean
)
