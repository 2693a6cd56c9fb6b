package com.mivevio.live

/**
 * EventBus event posted by the data layer and the screens: a failure reply (code 1009 with the
 * server's message) or a named signal such as "loginout", "upLoadVideo" or "sycnUserInfo".
 */
class LoginOutEvent(val code: Int, val value: String) {

    constructor(value: String) : this(0, value)

    /** The readers' name for [value]. */
    val msg: String
        get() = value
}
