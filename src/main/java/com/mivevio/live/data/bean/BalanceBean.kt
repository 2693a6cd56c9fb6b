/*
 * Wraps one BalanceInfo under the balance_info field name.
 */
package com.mivevio.live.data.bean

data class BalanceBean(
        val balance_info: BalanceInfo
)
