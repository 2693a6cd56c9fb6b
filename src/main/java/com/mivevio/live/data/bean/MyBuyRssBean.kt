/*
 * Holds one purchase record. All nineteen fields are non-null Strings, so callers must parse
 * price, times and ids before using them as numbers or dates.
 */
package com.mivevio.live.data.bean

/**
 * As a data class, its equality, hashCode and copy cover every field.
 */
data class MyBuyRssBean(
        val buy_price: String,
        val buy_time: String,
        val buyer_member_id: String,
        val cover: String,
        val live_member_id: String,
        val live_member_name: String,
        val buyer_name: String,
        val member_avatar: String,
        val pay_code: String,
        val pay_sn: String,
        val pay_time: String,
        val project_id: String,
        val project_title: String,
        val relay_record_id: String,
        val room_class_id: String,
        val room_class_name: String,
        val room_id: String,
        val room_number: String,
        val title: String
)
