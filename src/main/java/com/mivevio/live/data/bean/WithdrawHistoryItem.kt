/*
 * Holds one withdrawal record as an immutable value, with equality, hashing, copy and toString
 * generated by the data class.
 */
package com.mivevio.live.data.bean

/**
 * All fields are non-null Strings, amounts included, except pdc_payment_admin and
 * pdc_payment_time, which are typed Any and so accept any non-null value.
 */
data class WithdrawHistoryItem(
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
    val pdc_payment_type: String,
    val pdc_real_amount: String,
    val pdc_sn: String,
    val pdc_type: String
)
