/*
 * Describes one comment on a video record, with its author, text and like data.
 */
package com.mivevio.live.data.bean

data class VideoCommentBean(
    val add_time: String,
    val content: String,
    val id: String,
    val is_like: Int,
    val likes_num: String,
    val member_avatar: String,
    val member_id: String,
    val member_name: String,
    val quote_comment_id: String,
    val video_record_id: String
)
