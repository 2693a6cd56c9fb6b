/*
 * Describes one gift record; gift_num and gift_price are Int, while total_price is kept as a
 * Double.
 */
package com.mivevio.live.data.bean

data class GiftBean(
    val add_time: String,
    val gift_image: String,
    val gift_member_avator: String,
    val gift_member_id: Int, // 赠送该直播间礼物的用户ID
    val gift_member_name: String, // 赠送该直播间礼物的用户昵称
    val gift_name: String, // 礼物名称
    val gift_num: Int, // 赠送次数
    val gift_price: Int, // 礼物单价
    val total_price: Double // 礼物总价
)
