/*
 * Holds paging state: current page, whether more pages follow, and the page total.
 */
package com.mivevio.live.data.bean

data class PageBean(val curpage: Int, val hasmore: Boolean, val page_total: Int)
