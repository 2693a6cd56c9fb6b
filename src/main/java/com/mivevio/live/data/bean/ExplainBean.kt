/*
 * Holds three nullable strings, so any of them may be absent.
 */
package com.mivevio.live.data.bean

data class ExplainBean(
    val goods_id: String?,
    val room_id: String?,
    val live_adv_image_url: String?
)
