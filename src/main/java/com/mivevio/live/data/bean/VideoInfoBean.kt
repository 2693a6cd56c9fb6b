/*
 * Pairs one video's Info with the is_next and is_pre flags in a read-only value.
 */
package com.mivevio.live.data.bean

data class VideoInfoBean(
    val info: Info,
    val is_next: Boolean,
    val is_pre: Boolean
) {
    /**
     * Counts such as likes_num are Strings, while is_follow and is_like are Ints rather than
     * Booleans.
     */
    data class Info(
        val content: String,
        val file_name: String,
        val goods_num: String,
        val id: String,
        val is_follow: Int,
        val is_like: Int,
        val likes_num: String,
        val comment_num: String,
        val member_avatar: String,
        val member_id: String,
        val member_name: String,
        val tag: List<String>,
        val title: String,
        val video_url: String,
    )
}
