/*
 * Envelope for a server reply: an error code, a message and a typed payload.
 */
package com.mivevio.live.data.bean.base

data class MyResponse<T>(
    val error_code: Int,
    val message: String,
    val datas: T
)
