/*
 * A bottom-anchored popup shows a list of goods vouchers, and tapping a row's receive button
 * passes that row's position to the supplied listener. The constructor sets up the popup,
 * tap-to-dismiss and the dismiss callback, then builds the adapter in initView. Showing calls
 * WindowUtil with true and dismissal calls it with false, so the two calls stay paired.
 */
package com.mivevio.live.view.dialog

import android.app.Activity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.databinding.DataBindingUtil
import com.mivevio.live.R
import com.mivevio.live.data.bean.GoodsVouchers
import com.mivevio.live.databinding.DialogLiveRoomCommonListBinding
import com.mivevio.live.ui.adapter.RoomVoucherAdapter
import com.mivevio.live.util.WindowUtil

/**
 * The adapter is given mVoucherList itself, which is why updateData can compare lists by identity.
 */
class VouchersDialog(activity: Activity,
                   private var mVoucherList: MutableList<GoodsVouchers>,
                   private val mListener:RoomVoucherAdapter.OnVoucherChangeListener) : PopupWindow(activity) {
    private lateinit var mBinding: DialogLiveRoomCommonListBinding
    private lateinit var mAdapter: RoomVoucherAdapter
    private val mActivity: Activity = activity
    init {
        mBinding = DataBindingUtil.inflate(
            LayoutInflater.from(activity),R.layout.dialog_live_room_common_list,null,false)
        contentView = mBinding.root
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        isFocusable = true
        animationStyle = R.style.AnimBottom
        setBackgroundDrawable(null)
        isOutsideTouchable = true
        isTouchable = true
        // Tapping above the popup content dismisses the dialog
        mBinding.root.setOnTouchListener { _, event ->
            val height = mBinding.root.findViewById<View>(R.id.mPopView).bottom
            val y = event.y.toInt()
            if (event.action == MotionEvent.ACTION_UP) {
                if (y < height) {
                    dismiss()
                }
            }
            // Returning true consumes every touch on the root, and only ACTION_UP can dismiss:
            // with mPopView's bottom at 300, a release at y 120 dismisses and one at y 450 does
            // not.
            true
        }

        setOnDismissListener {
            WindowUtil.onWindowAttributesChange(activity, false)
        }
        initView()

    }
    fun initView(){
        mAdapter = RoomVoucherAdapter(mVoucherList)
        // Only the receive button reports child clicks, and the position passed on is the adapter
        // position.
        mAdapter.addChildClickViewIds(R.id.tv_holder_voucher_receive)
        mAdapter.setOnItemChildClickListener { _, view , position ->
            mListener.OnVoucherChange(position)
        }

        mBinding.tvDialogLiveRoomCommonListTitle.text = "全部商品"
        mBinding.rvDialogLiveRoomCommonListContent.apply {
            adapter = mAdapter
        }
    }

    fun updateData(goodsList: List<GoodsVouchers>) {
        // The same instance means the adapter already holds the changed data and only needs a
        // redraw, while any other list replaces the adapter's data.
        if (goodsList === mVoucherList) {
            mAdapter.notifyDataSetChanged()
        } else {
            mAdapter.setNewInstance(goodsList as MutableList<GoodsVouchers>)
        }
    }

    override fun showAtLocation(parent: View?, gravity: Int, x: Int, y: Int) {
        super.showAtLocation(parent, gravity, x, y)
        // This runs after the popup is shown and is undone by the dismiss listener.
        WindowUtil.onWindowAttributesChange(mActivity, true)
    }

}
