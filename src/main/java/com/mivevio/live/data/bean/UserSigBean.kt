/*
 * Groups signature, identifier, app id, nickname and avatar strings; only gender is nullable and
 * reassignable.
 */
package com.mivevio.live.data.bean

data class UserSigBean(
    val userSig: String,
    val identifier: String,
    val sdkAppID: String,
    val identifierNick: String,
    val headurl: String,
    var gender: String?
)
