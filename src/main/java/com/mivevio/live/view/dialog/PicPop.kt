/*
 * Bottom popup offering take-photo or pick-from-local, plus cancel. The init block inflates the
 * layout, dims the host window to half alpha and adds a touch handler that dismisses on releases
 * above picPop. initView then wires the three rows and shows or hides deleteLine according to the
 * delete flag. Each choice calls the matching method on onPicPopListner and dismisses, and the
 * dismiss listener sets alpha back to 1.
 */
package com.mivevio.live.view.dialog

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import com.mivevio.live.R

class PicPop(context: Activity, private val delete: Boolean) : PopupWindow(context),
    View.OnClickListener {

    /**
     * Required before takePhoto or formLocal is tapped, since both branches use !!.
     */
    var onPicPopListner: OnPicPopListner? = null
    private val mRootView: View
    private val mContext: Context

    private fun initView() {
        mRootView.findViewById<LinearLayout>(R.id.takePhoto).setOnClickListener(this)
        mRootView.findViewById<LinearLayout>(R.id.formLocal).setOnClickListener(this)
        mRootView.findViewById<TextView>(R.id.picCancel).setOnClickListener(this)
        // The flag is fixed at construction, so deleteLine's visibility never changes for this
        // popup.
        if (delete) {
            mRootView.findViewById<View>(R.id.deleteLine).visibility = View.VISIBLE
        } else {
            mRootView.findViewById<View>(R.id.deleteLine).visibility = View.GONE
        }
    }

    /**
     * The listener runs before dismiss, while the popup and the dim are still showing.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.takePhoto -> {
                onPicPopListner!!.TakePhotoListner()
                dismiss()
            }

            R.id.formLocal -> {
                onPicPopListner!!.FormLocalListner()
                dismiss()
            }

            R.id.picCancel -> dismiss()
        }
    }

    interface OnPicPopListner {
        fun TakePhotoListner()
        fun FormLocalListner()
    }

    init {
        mContext = context
        val mLayoutInflater = mContext
            .getSystemService(Activity.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        mRootView = mLayoutInflater.inflate(R.layout.pop_pic, null)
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
        // y is relative to mRootView, so a release in the area above picPop's top dismisses. The
        // handler returns true, so every touch is consumed.
        mRootView.setOnTouchListener { view, motionEvent ->
            val top = mRootView.findViewById<View>(R.id.picPop).top
            val y = motionEvent.y.toInt()
            if (motionEvent.action == MotionEvent.ACTION_UP) {
                if (y < top) {
                    dismiss()
                }
            }
            true
        }
        initView()

        setOnDismissListener {
            lp.alpha = 1f
            mContext.window.attributes = lp

        }

    }
}
