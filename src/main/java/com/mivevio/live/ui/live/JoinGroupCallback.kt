/*
 * Callback for joining an IM group from a LiveRoomActivity: both outcomes are logged under the
 * activity's TAG, and only a successful join sets up the activity's room IM listener.
 */
package com.mivevio.live.ui.live

import android.util.Log

import com.tencent.imsdk.v2.V2TIMCallback

class JoinGroupCallback : V2TIMCallback {

    private var activity: LiveRoomActivity

    constructor(activity: LiveRoomActivity){
        this.activity = activity
    }

    override fun onError(code: Int, msg: String) {
        Log.e(activity.TAG, "group has been created.join group failed, code:$code msg:$msg")
    }

    override fun onSuccess() {
        Log.i(activity.TAG, "group has been created.join group success.")
        activity.initLiveRoomIMListener()
    }
}
