package com.mivevio.live.data.bean

/**
 * 直播标签
 * @param mtag_desc String
 * @param mtag_id String
 * @param mtag_img String
 * @param mtag_name String
 * @param mtag_recommend String
 * @param mtag_sort String
 */
data class LiveTagBean(
    val mtag_desc: String,
    val mtag_id: String,
    val mtag_img: String,
    val mtag_name: String,
    val mtag_recommend: String,
    val mtag_sort: String,
    var isCheck: Boolean
)
