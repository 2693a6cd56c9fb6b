/*
 * Holds a member's wallet figures as strings, split into total, available and frozen parts for
 * commission, deposit and card balances, plus credit and points.
 */
package com.mivevio.live.data.bean

data class BalanceInfo(
    val anchor_available_commission: String,
    val anchor_commission: String,
    val anchor_freeze_commission: String,
    val available_commission: String,
    val available_predeposit: String,
    val available_rc_balance: String,
    val commission: String,
    val credit_amount: String,
    val freeze_commission: String,
    val freeze_predeposit: String,
    val freeze_rc_balance: String,
    val freeze_repayment_credit: String,
    val member_points: String
)
