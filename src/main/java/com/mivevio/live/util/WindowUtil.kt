package com.mivevio.live.util

import android.app.Activity

object WindowUtil {

    /**
     * Dims the screen behind a popup while it shows ([dim] true) and brightens it again when it
     * closes ([dim] false).
     */
    @JvmStatic
    fun onWindowAttributesChange(activity: Activity, dim: Boolean) {
        val params = activity.window.attributes
        params.alpha = if (dim) 0.5f else 1f
        activity.window.attributes = params
    }
}
