/*
 * Shows a full-width permission message popup over an activity and dims that activity's window
 * while it is open. The constructor inflates the layout, exposes its message TextView for callers
 * to fill, and lowers the window alpha. The dismiss listener restores the alpha.
 */
package com.mivevio.live.view.dialog

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.PopupWindow
import android.widget.TextView

import com.mivevio.live.R

class ShowRequestPermissionMessageDialog : PopupWindow {
    private val mContext: Activity
    var listener: RemindListener? = null
    private val mRootView: View
    lateinit var messageTextview: TextView


    constructor(mContext: Activity) : super(mContext) {
        this.mContext = mContext
        val systemService = mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE)
        mRootView =
            (systemService as LayoutInflater).inflate(R.layout.pop_request_permission_message, null)
        contentView = mRootView
        // -1 is MATCH_PARENT and -2 is WRAP_CONTENT, so the popup spans the screen width and fits
        // its content height.
        width = -1
        height = -2
        this.isFocusable = true
        setBackgroundDrawable(null)
        // Dim the activity window while the popup is shown
        val lp = mContext.window.attributes
        lp.alpha = 0.5f
        mContext.window.addFlags(2)
        // Reassigning the attributes is what makes the window apply the new alpha.
        mContext.window.attributes = lp
        messageTextview = mRootView.findViewById(R.id.message_textview)

        this.isOutsideTouchable = true
        this.isTouchable = true
        // Dismiss when the touch is released above the bottom of the popup view
        mRootView.setOnTouchListener { _, event ->
            val top = mRootView.findViewById<View>(R.id.mPopView).bottom
            val y = event.y.toInt()
            // The y value is relative to the root view. With mPopView's bottom at 300, a release
            // at y 100 dismisses and a release at y 400 does not.
            if (event.action == MotionEvent.ACTION_UP && y < top) {
                dismiss()
            }
            // Returning true consumes every touch on the root view.
            true
        }
        setOnDismissListener {
            // The same attributes object is reused, so setting alpha back to 1.0 undoes the
            // dimming.
            lp.alpha = 1.0f
            mContext.window.attributes = lp
        }
    }

    interface RemindListener {
        fun onRemindSure(content: String?)
    }
}
