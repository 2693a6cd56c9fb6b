/*
 * Shows a full-width bottom popup that lists live types and reports the one the user picks. It
 * shares the pop_live_type layout with the tag popup. The constructor inflates the layout,
 * configures the popup window and builds the adapter in initView; setList then supplies
 * LiveTypeBean items. Tapping an item notifies onLiveTypePopListner, marks only that item as
 * checked, redraws the list and dismisses. On dismiss, the activity window's alpha returns to 1.0
 * through the LayoutParams captured at construction; nothing here lowers it.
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

import androidx.recyclerview.widget.RecyclerView

import com.mivevio.live.R
import com.mivevio.live.data.bean.LiveTypeBean
import com.mivevio.live.ui.adapter.LiveTypeListAdapter

class LiveTypePop(context: Activity) : PopupWindow(context) {
    //上下文
    private val mContext: Context
    private lateinit var liveTypeListAdapter: LiveTypeListAdapter

    //整个布局
    private val mRootView: View

    init {
        mContext = context
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater


        mRootView = inflater.inflate(R.layout.pop_live_type, null)
        contentView =mRootView
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        isFocusable = true
        animationStyle = R.style.AnimBottom
        setBackgroundDrawable(null)
        // Captured once here; the dismiss listener later writes alpha 1.0 back into these same
        // attributes.
        val lp: WindowManager.LayoutParams = mContext.getWindow().getAttributes()
        /**设置点击弹窗以外区域弹窗消失 */
        mRootView.setOnTouchListener { v, event ->
            val top =
                mRootView.findViewById<View>(R.id.picPop).getTop()
            // Only a release above the top edge of picPop dismisses. For example, with picPop's
            // top at 400 px, releasing at y = 250 closes the popup and releasing at y = 500 does
            // not. The handler returns true, so the root consumes all touches.
            val y = event.y.toInt()
            if (event.action == MotionEvent.ACTION_UP) {
                if (y < top) {
                    dismiss()
                }
            }
            true
        }
        //监听消失,设置背景透明度恢复
        setOnDismissListener {
            lp.alpha = 1.0f
            mContext.getWindow().setAttributes(lp)
        }

        initView()
    }

    private fun initView() {
        // onLiveTypePopListner is read at click time, so it must be set before the first tap
        // rather than before construction.
        liveTypeListAdapter = LiveTypeListAdapter()

        mRootView.findViewById<RecyclerView>(R.id.rv_live_type).apply {
            adapter = liveTypeListAdapter.apply {
                setOnItemClickListener { adapter, view, position ->
                    onLiveTypePopListner!!.itemClickListner(data[position])
                    // Clears every flag first, so exactly one item ends up checked. For example,
                    // tapping position 1 after position 3 leaves only position 1 checked. The
                    // listener has already received the bean before this state changes.
                    data.forEach {
                        it.isCheck = false
                    }
                    data[position].isCheck = true
                    notifyDataSetChanged()
                    dismiss()
                }
            }
        }

    }

    fun setList(typeList: List<LiveTypeBean>) {
        // Replaces the adapter's items; the check flags shown are whatever the passed beans carry.
        liveTypeListAdapter.setList(typeList)
    }

    /**
     * Read on every item click, without a null guard.
     */
    var onLiveTypePopListner: OnLiveTypePopListner? = null

    interface OnLiveTypePopListner {
        fun itemClickListner(liveTypeBean: LiveTypeBean)
    }
}
