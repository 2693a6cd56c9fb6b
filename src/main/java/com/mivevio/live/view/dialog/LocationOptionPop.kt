/*
 * Shows a bottom popup with two location choices and a cancel entry, and dims the host activity
 * while it is open. The init block inflates the layout and makes the popup full width. It halves
 * the host window alpha and installs a touch handler that dismisses on taps above the panel, then
 * initView wires the rows. A click reports index 0 or 1 to onPicPopListner and then dismisses, and
 * the dismiss listener restores alpha to 1.
 */
package com.mivevio.live.view.dialog

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.PopupWindow
import android.widget.TextView
import com.mivevio.live.R

class LocationOptionPop(context: Activity, private val delete:Boolean) : PopupWindow(context),
        View.OnClickListener {
    /**
     * Must be set before either location row is tapped, because onClick dereferences it with !!.
     */
    var onPicPopListner: OnPicPopListner? = null
    private val mRootView: View
    private val mContext: Context
    private fun initView() {
        mRootView.findViewById<TextView>(R.id.showLocation).setOnClickListener(this)
        mRootView.findViewById<TextView>(R.id.notShowLocation).setOnClickListener(this)
        mRootView.findViewById<TextView>(R.id.cancel).setOnClickListener(this)

    }

    /**
     * Cancel, or any other id, matches no branch and only reaches dismiss.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.showLocation -> {
                onPicPopListner!!.onClickWithIndex(0)
            }
            R.id.notShowLocation -> {
                onPicPopListner!!.onClickWithIndex(1)
            }
        }
        dismiss()
    }

    interface OnPicPopListner {
        fun onClickWithIndex(index:Int)

    }

    init {
        mContext = context
        val mLayoutInflater = mContext!!
                .getSystemService(Activity.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        mRootView = mLayoutInflater.inflate(R.layout.pop_location_option, null)
        contentView = mRootView
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        isFocusable = true
        animationStyle = R.style.AnimBottom
        setBackgroundDrawable(null)
        val lp = mContext.window.attributes
        lp.alpha = 0.5f
        mContext.window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        mContext.window.attributes = lp
        // A release above the top of picPop counts as outside. For example, with picPop's top at
        // 400, a release at y=120 dismisses and a release at y=500 keeps the popup open. Returning
        // true consumes every touch.
        mRootView.setOnTouchListener { v, event ->
            val top = mRootView.findViewById<View>(R.id.picPop).top
            val y = event.y.toInt()
            if (event.action == MotionEvent.ACTION_UP) {
                if (y < top) {
                    dismiss()
                }
            }
            true
        }
        initView()
        // lp is the same attributes object that was dimmed above, so resetting alpha and assigning
        // it back undoes the dimming.
        setOnDismissListener {
            lp.alpha = 1f
            mContext.window.attributes = lp

        }
    }
}
