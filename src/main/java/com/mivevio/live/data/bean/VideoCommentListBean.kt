/*
 * Holds one page of VideoCommentBean items with curpage, hasmore and page_total paging fields.
 */
package com.mivevio.live.data.bean

data class VideoCommentListBean(
    val curpage: Int,
    val hasmore: Boolean,
    val list: List<VideoCommentBean>,
    val page_total: Int
)
