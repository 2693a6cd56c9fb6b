/*
 * A dialog click handler that opens CloseLiveRoomActivity with the live room's id under the
 * "roomId" extra, then finishes the live room activity.
 */
package com.mivevio.live.ui.live

import android.content.DialogInterface

import com.mivevio.live.ui.main.activity.CloseLiveRoomActivity

import org.jetbrains.anko.startActivity

class CloseLiveRoomClickListener : DialogInterface.OnClickListener {

    private var activity: LiveRoomActivity

    constructor(activity: LiveRoomActivity){
        this.activity = activity
    }

    /**
     * The which argument is ignored, so every dialog button does the same thing.
     */
    override fun onClick(dialog: DialogInterface?, which: Int) {
        activity.startActivity<CloseLiveRoomActivity>("roomId" to activity.mRoomId)
        activity.finish()
    }

}
