/*
 * An instant-messaging SDK callback that takes no action on either success or error.
 */
package com.mivevio.live.ui.live

import com.tencent.imsdk.v2.V2TIMCallback

class IMLoginCallback : V2TIMCallback {
    override fun onError(code: Int, msg: String?) {
    }

    override fun onSuccess() {
    }
}
