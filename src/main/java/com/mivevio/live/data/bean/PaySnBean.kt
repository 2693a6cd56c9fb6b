/*
 * Wraps a single pay_sn string in an immutable data class.
 */
package com.mivevio.live.data.bean

data class PaySnBean(val pay_sn : String)
