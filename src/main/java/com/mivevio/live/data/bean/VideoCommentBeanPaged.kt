/*
 * Paging state for video comment lists: current page, more-pages flag, page total.
 */
package com.mivevio.live.data.bean

data class VideoCommentBeanPaged(
    val curpage: Int,
    val hasmore: Boolean,
    val page_total: Int
)
