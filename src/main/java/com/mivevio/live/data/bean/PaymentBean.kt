/*
 * Describes one payment option; ckeck is the only mutable field and defaults to false.
 */
package com.mivevio.live.data.bean

data class PaymentBean(
    val payment_code: String,
    val payment_id: String,
    val payment_image: String,
    val payment_name: String,
    var ckeck: Boolean = false
)
