/*
 * Holds one cash record: amount, handling fee, real amount, bank or Alipay account details and
 * payment state, mostly as strings.
 */
package com.mivevio.live.data.bean

/**
 * pdc_payment_admin and pdc_payment_time are typed Any, so callers must check their runtime type
 * before use.
 */
data class GoldCashDetailBean(
    val pdc_add_time: String,
    val pdc_alipay_account: String,
    val pdc_amount: String,
    val pdc_bank_name: String,
    val pdc_bank_no: String,
    val pdc_bank_user: String,
    val pdc_handling_fee: String,
    val pdc_id: String,
    val pdc_member_id: String,
    val pdc_member_name: String,
    val pdc_payment_admin: Any,
    val pdc_payment_state: String,
    val pdc_payment_time: Any,
    val pdc_real_amount: String,
    val pdc_sn: String
)
