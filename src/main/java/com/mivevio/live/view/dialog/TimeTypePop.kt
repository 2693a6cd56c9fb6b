/*
 * Shows a bottom popup with two choices, immediate or pick a time. A click reports 0 or 1 to
 * onPopListner and then dismisses. The activity window is dimmed as soon as the popup is
 * constructed, not when it is shown. The dismiss listener raises the window's alpha back to 1.0
 * using the same captured attributes object.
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
import android.widget.RadioButton
import com.mivevio.live.R

class TimeTypePop: PopupWindow ,View.OnClickListener{
    /**
     * Must be set before the user taps a choice, because onClick dereferences it with !!.
     */
    var onPopListner: OnTimeTypePopListner? = null
    private var mContext: Context
    private var mRootView: View
    constructor(context: Activity) : super(context) {
        this.mContext = context;
        val mInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        mRootView = mInflater.inflate(R.layout.pop_time_type, null)
        contentView = mRootView
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        isFocusable = true
        animationStyle = R.style.AnimBottom
        setBackgroundDrawable(null)
        // lp is captured here and changed again in the dismiss listener. The alpha 0.5 takes
        // effect on construction, even if the popup is never shown.
        val lp: WindowManager.LayoutParams = (mContext as Activity).getWindow().getAttributes()
        lp.alpha = 0.5f
        (mContext as Activity).getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        (mContext as Activity).getWindow().setAttributes(lp)
        // A release above picPop's top edge dismisses the popup. For example, with a top of 200, a
        // release at 80 closes it.
        mRootView.setOnTouchListener { _, event ->
            val height: Int = mRootView.findViewById<View>(R.id.picPop).getTop()
            val y = event.y.toInt()
            if (event.action == MotionEvent.ACTION_UP) {
                if (y < height) {
                    dismiss()
                }
            }
            true
        }
        initView()
        setOnDismissListener {
            lp.alpha=1.0f
            (mContext as Activity).getWindow().setAttributes(lp)
        }
    }
    private fun initView() {
        mRootView.findViewById<RadioButton>(R.id.bt_immediately).setOnClickListener(this)
        mRootView.findViewById<RadioButton>(R.id.bt_choose_time).setOnClickListener(this)
    }

    /**
     * bt_immediately maps to 0 and bt_choose_time maps to 1. Any other id does nothing and keeps
     * the popup open.
     */
    override fun onClick(v: View?) {
        if (v!!.id == R.id.bt_immediately) {
            onPopListner!!.choostTimeListner(0)
            dismiss()
        } else if (v.id == R.id.bt_choose_time) {
             onPopListner!!.choostTimeListner(1)
              dismiss()
        }
    }
    interface OnTimeTypePopListner {
        fun choostTimeListner(type: Int)
    }
}
