/*
 * Shows a full-width bottom popup that lists goods in a RecyclerView through RoomGoodsListAdapter,
 * and passes the adapter's explain-change callbacks straight to the listener given to the
 * constructor. The init block inflates the layout, sets the popup's window flags and a touch
 * handler, then calls initView, so the binding exists before the adapter is attached.
 * showAtLocation calls WindowUtil.onWindowAttributesChange with true, and the dismiss listener
 * calls it with false, so the activity window stays changed only while the popup is visible.
 * updateData either redraws the current list or swaps in a new one.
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
import com.mivevio.live.data.bean.GoodsBean
import com.mivevio.live.databinding.DialogLiveRoomCommonListBinding
import com.mivevio.live.ui.adapter.RoomGoodsListAdapter
import com.mivevio.live.util.WindowUtil

class GoodsDialog(
    activity: Activity, goodsList: List<GoodsBean>,
    listener: RoomGoodsListAdapter.OnExplainChangeListener
) : PopupWindow(activity) {
    /**
     * Holds the list the adapter was built from, and updateData compares incoming lists against it
     * by reference.
     */
    private var mGoodsList: List<GoodsBean>
    private val mListener: RoomGoodsListAdapter.OnExplainChangeListener
    private val mActivity: Activity
    private lateinit var mAdapter: RoomGoodsListAdapter
    private lateinit var mBinding: DialogLiveRoomCommonListBinding

    init {
        mGoodsList = goodsList
        mListener = listener
        mActivity = activity

        mBinding =
            DataBindingUtil.inflate(
                LayoutInflater.from(activity), R.layout.dialog_live_room_common_list, null,
                false
            )
        contentView = mBinding.root
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        isFocusable = true
        animationStyle = R.style.AnimBottom
        setBackgroundDrawable(null)
        isOutsideTouchable = true
        isTouchable = true
        // An ACTION_UP whose y lies above the bottom edge of mPopView dismisses the popup. For
        // example, with mPopView's bottom at 300 px, a release at y = 120 dismisses and a release
        // at y = 450 does not. Returning true consumes every touch on the root.
        mBinding.root.setOnTouchListener { _, event ->
            val top =
                mBinding.root.findViewById<View>(R.id.mPopView).bottom
            val y = event.y.toInt()
            if (event.action == MotionEvent.ACTION_UP && y < top) {
                dismiss()
            }

            true
        }
        //监听消失,设置背景透明度恢复
        setOnDismissListener {
            WindowUtil.onWindowAttributesChange(activity, false)
        }
        initView()
    }


    fun initView() {
        // Builds the adapter over the constructor's list and attaches mListener before the adapter
        // is set on the RecyclerView.
        mAdapter = RoomGoodsListAdapter(mGoodsList as MutableList<GoodsBean>)
        mBinding.tvDialogLiveRoomCommonListTitle.text = "全部商品"
        mAdapter.onExplainChangeListener = mListener
        mBinding.rvDialogLiveRoomCommonListContent.setAdapter(mAdapter)
    }

    fun updateData(goodsList: List<GoodsBean>) {
        // The same instance means items changed in place, so only a redraw is needed. Any other
        // list replaces the adapter's data.
        if (goodsList === mGoodsList) {
            mAdapter.notifyDataSetChanged()
        } else {
            mAdapter.setNewInstance(goodsList as MutableList<GoodsBean>)
        }
    }

    override fun showAtLocation(parent: View?, gravity: Int, x: Int, y: Int) {
        super.showAtLocation(parent, gravity, x, y)
        // Runs after super, so the window attributes change only once the popup is actually shown.
        WindowUtil.onWindowAttributesChange(mActivity, true)
    }

}
