package com.mivevio.live

/**
 * EventBus event that the data layer and screens post: code 1009 with the server message when a
 * request fails, or a plain word ("loginout", "loginout1", "upLoadVideo", "addGoods"...) that
 * subscribers read as msg.
 */
class LoginOutEvent(val code: Int, value: String) {

    constructor(value: String) : this(0, value)

    val msg: String = value
}
