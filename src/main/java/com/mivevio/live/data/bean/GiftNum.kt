/*
 * Holds one gift's id, name, images and total count, all as strings.
 */
package com.mivevio.live.data.bean

data class GiftNum(
    val gift_id: String,
    val gift_image: String,
    val gift_image_url: String,
    val gift_name: String,
    val gift_num_total: String
)
