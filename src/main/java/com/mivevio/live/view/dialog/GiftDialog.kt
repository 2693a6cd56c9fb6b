/*
 * Shows the gift list in a bottom popup built on the pop_room_gift layout, with no listener, so
 * rows are display only. Construction sets up the popup, dismisses it on a release above
 * mPopView's bottom edge, and passes giftlist to the adapter once. giftlist reaches the adapter
 * only through the setList call in initView. showAtLocation and the dismiss listener wrap its life
 * in WindowUtil calls, passing true on show and false on dismiss.
 */
package com.mivevio.live.view.dialog

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.recyclerview.widget.RecyclerView
import com.mivevio.live.R
import com.mivevio.live.data.bean.GiftBean
import com.mivevio.live.ui.adapter.RoomGiftListAdapter
import com.mivevio.live.util.WindowUtil

class GiftDialog constructor(private val mContext: Activity, var giftlist: List<GiftBean>) :
    PopupWindow(mContext) {
    private val mAdapter = RoomGiftListAdapter()
    private val mRootView: View = (mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
        .inflate(R.layout.pop_room_gift, null)

    init {
        // 设置内容视图
        contentView = mRootView
        // 设置宽度
        width = ViewGroup.LayoutParams.MATCH_PARENT
        // 设置高度
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        //设置是否可获取焦点
        isFocusable = true
        //设置弹出动画
        animationStyle = R.style.AnimBottom
        // 设置背景颜色
        setBackgroundDrawable(null)
        // 设置能否点击外面
        isOutsideTouchable = true
        //设置可以点击
        isTouchable = true
        // 点击外面的控制逻辑处理
        mRootView.setOnTouchListener { v, event ->
            val popupViewY: Int = mRootView.findViewById<View>(R.id.mPopView).bottom // 获取视图的最终y坐标
            val y = event.y.toInt()
            if (event.action == MotionEvent.ACTION_UP) { // 如果手指离开屏幕时,菜单视图不存在,则销毁弹出框
                if (y < popupViewY) {
                    // With mPopView's bottom at 500, a release at y 480 dismisses and one at 520
                    // leaves the popup open; true is returned in both cases, so the touch is
                    // consumed.
                    dismiss()
                }
            }
            true
        }
        setOnDismissListener {
            WindowUtil.onWindowAttributesChange(mContext, false)
        }
        initView()
    }

    fun initView() {
        mAdapter.setList(giftlist)
        val recycleview = mRootView.findViewById<RecyclerView>(R.id.rv_choose_friends)
        recycleview.adapter = mAdapter
    }

    override fun showAtLocation(parent: View?, gravity: Int, x: Int, y: Int) {
        super.showAtLocation(parent, gravity, x, y)
        WindowUtil.onWindowAttributesChange(mContext, true)
    }
}
