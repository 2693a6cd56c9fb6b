package com.mivevio.live.data.sign

import java.security.MessageDigest

/**
 * MD5 of a text's UTF-8 bytes as 32 lower-case hex digits, for the request signatures.
 */
object MD5 {

    @JvmStatic
    fun getMD5(text: String): String =
        MessageDigest.getInstance("MD5").digest(text.toByteArray()).joinToString("") { "%02x".format(it) }
}
