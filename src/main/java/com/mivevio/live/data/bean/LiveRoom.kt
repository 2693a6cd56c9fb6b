/*
 * Describes a live room with its store, cover, project and schedule, plus order amount, count and
 * commission both as plain fields and as settle_ fields, all typed as String.
 */
package com.mivevio.live.data.bean

/**
 * None of the seventeen non-null fields has a default, so a caller must supply every value; the
 * empty class body adds no members.
 */
data class LiveRoom (
        val store_name: String,    //店铺标题
        val cover: String,
        val cover_url: String, //封面
        val store_logo: String,
        val finish_time: String,
        val id: String,
        val order_amount: String,
        val order_count: String,    //订单量
        val order_live_commission: String, //佣金
        val project_id: String,
        val project_image_url: String,
        val project_title: String,
        val settle_order_amount: String,
        val settle_order_count: String,
        val settle_order_live_commission: String,
        val start_time: String,
        val title: String //直播名称
) {
}
