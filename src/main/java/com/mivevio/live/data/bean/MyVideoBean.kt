/*
 * Describes one video entry. videoInfoBean is the only var, so it can be replaced after
 * construction while every String field stays fixed.
 */
package com.mivevio.live.data.bean

data class MyVideoBean(
        val cover: String,
        val cover_url: String,
        val file_name: String,
        val id: String,
        val member_name: String,
        val title: String,
        val video_url: String,
        val visits: String,
        var videoInfoBean: VideoInfoBean
)
