package com.mivevio.live.view

import android.view.View
import android.view.ViewGroup

object Utils {

    /** Takes [view] out of its parent, so it can be added to another one. */
    fun removeViewFormParent(view: View?) {
        (view?.parent as? ViewGroup)?.removeView(view)
    }
}
