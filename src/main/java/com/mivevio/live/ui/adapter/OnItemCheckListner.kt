/*
 * Callback that receives a chosen payment code as a string.
 */
package com.mivevio.live.ui.adapter

interface OnItemCheckListner {
    fun onCheckkListner(payment_code: String)
}
