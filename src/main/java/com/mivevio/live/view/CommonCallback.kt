/*
 * Reports success, or failure with an integer code and message.
 */
package com.mivevio.live.view

interface CommonCallback {

    fun onSuccess()

    fun onError(code: Int, errInfo: String)
}
