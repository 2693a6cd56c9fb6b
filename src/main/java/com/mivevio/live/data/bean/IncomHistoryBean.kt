/*
 * Holds one income history record as thirteen String values.
 */
package com.mivevio.live.data.bean

/**
 * Amounts such as commission and flags such as is_available are Strings too, so any arithmetic or
 * check on them needs a conversion first.
 */
data class IncomHistoryBean(
    val add_time: String,
    val business_type: String,
    val commission: String,
    val id: String,
    val is_available: String,
    val lbo_commission: String,
    val lbo_member_id: String,
    val log_desc: String,
    val member_id: String,
    val member_rank: String,
    val order_sn: String,
    val order_type: String,
    val type: String
)
