/*
 * Shows the room's audience in a full-width popup list and passes kick and mute actions from each
 * row to one registered listener. The adapter is built on the same audienceList the dialog holds.
 * A finger lifted above the list panel dismisses the popup. showAtLocation and the dismiss
 * listener wrap the popup's life in WindowUtil calls, passing true on show and false on dismiss.
 * registerListener must run before any row action fires.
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
import com.mivevio.live.data.bean.AudienceBean
import com.mivevio.live.databinding.DialogLiveRoomCommonListBinding
import com.mivevio.live.ui.adapter.RoomUserListAdapter
import com.mivevio.live.util.WindowUtil

class AudienceDialog constructor(
    private val mContext: Activity,
    var audienceList: MutableList<AudienceBean>
) : PopupWindow(mContext) {
    /**
     * Set only by registerListener; because it is lateinit, a kick or mute before registration
     * throws instead of being ignored.
     */
    private lateinit var mListener: OnAudienceDialogListner
    private val roomUserListAdapter = RoomUserListAdapter(audienceList)
    private val mBinding: DialogLiveRoomCommonListBinding =
        DataBindingUtil.inflate(
            LayoutInflater.from(mContext),
            R.layout.dialog_live_room_common_list,
            null, false
        )

    init {
        // 设置内容视图
        contentView = mBinding.root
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
        mBinding.root.setOnTouchListener { v, event ->
            val popupViewY: Int = mBinding.root.findViewById<View>(R.id.mPopView).bottom // 获取视图的最终y坐标
            val y = event.y.toInt()
            if (event.action == MotionEvent.ACTION_UP) { // 如果手指离开屏幕时,菜单视图不存在,则销毁弹出框
                // With mPopView's bottom at 400 px in root coordinates, a release at y 350
                // dismisses and one at 450 keeps the popup open; the lambda returns true, so the
                // touch is consumed either way.
                if (y < popupViewY) {
                    dismiss()
                }
            }
            true
        }
        setOnDismissListener {
            WindowUtil.onWindowAttributesChange(mContext, false)
        }
        mBinding.tvDialogLiveRoomCommonListTitle.text = "全部观众"
        initView()
    }

    fun initView() {
        mBinding.rvDialogLiveRoomCommonListContent.adapter = roomUserListAdapter
        roomUserListAdapter.registerListener(object : RoomUserListAdapter.OnItemBuyListner {

            override fun onKickGroupListner(position: Int, memberId: AudienceBean) {
                mListener.onKickGroupListner(position, memberId)
                // The whole list is redrawn after the listener returns, so any change the listener
                // made to audienceList or its items shows; position does not narrow the refresh.
                roomUserListAdapter.notifyDataSetChanged()
            }

            override fun onMuteListner(position: Int, memberId: AudienceBean) {
                mListener.onMuteListner(position, memberId)
                roomUserListAdapter.notifyDataSetChanged()
            }
        })
    }

    fun registerListener(listenerBuilder: OnAudienceDialogListner) {
        mListener = listenerBuilder
    }

    override fun showAtLocation(parent: View?, gravity: Int, x: Int, y: Int) {
        super.showAtLocation(parent, gravity, x, y)
        // Runs after the super call, so the true variant only happens once the popup is on screen;
        // the dismiss listener makes the matching false call.
        WindowUtil.onWindowAttributesChange(mContext, true)
    }

    interface OnAudienceDialogListner {
        fun onKickGroupListner(position: Int, memberId: AudienceBean)
        fun onMuteListner(position: Int, memberId: AudienceBean)
    }
}
