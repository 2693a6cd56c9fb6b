package com.mivevio.live.data.bean

/**
 * Result of an endpoint read as raw JSON: the error_code, and the message or the datas text.
 */
data class ResponseBean(val code: Int, val msg: String)
