/*
 * A Handler whose handleMessage only passes each message on to the base Handler implementation.
 */
package com.mivevio.live.ui.live

import android.os.Handler
import android.os.Message

class PlayerHandler : Handler() {
    override fun handleMessage(msg: Message) {
        super.handleMessage(msg)
    }
}
