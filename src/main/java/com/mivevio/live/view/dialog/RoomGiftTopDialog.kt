/*
 * Shows a bottom popup with two lists, a gift ranking and a room member list, and a radio group
 * that switches which list is visible. The init block inflates the layout, sets up the window,
 * wires tap-to-dismiss and then calls initView, which fills both adapters from the lists given to
 * the constructor. showAtLocation calls WindowUtil with true after showing, and the dismiss
 * listener calls it with false.
 */
package com.mivevio.live.view.dialog

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.mivevio.live.R
import com.mivevio.live.data.bean.LiveRoomMemberBean
import com.mivevio.live.data.bean.LiveRoomRankBean
import com.mivevio.live.ui.adapter.RoomMemberAdapter
import com.mivevio.live.ui.adapter.RoomRankAdapter
import com.mivevio.live.util.WindowUtil

/**
 * @Description 直播间弹窗，包含礼物贡献榜和观众列表
 */
class RoomGiftTopDialog(private val mContext: Activity,
                        var roomRankList: List<LiveRoomRankBean>,
                        var roomMemberList: List<LiveRoomMemberBean>
) : PopupWindow(mContext) {
    private lateinit var roomRankAdapter: RoomRankAdapter
    private lateinit var roomMemberAdapter: RoomMemberAdapter
    private val mRootView: View
    private val mFragmentList: List<Fragment>

    init {
        mFragmentList = ArrayList()
        val mInflater = mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        mRootView = mInflater.inflate(R.layout.pop_room_live_top, null)
        contentView = mRootView
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        isFocusable = true
        animationStyle = R.style.AnimBottom
        setBackgroundDrawable(null)
        isOutsideTouchable = true
        isTouchable = true
        // A release whose y, measured on the root, is above mPopView's bottom edge dismisses the
        // popup: with a bottom of 400, a release at 250 dismisses and one at 500 does not.
        // Returning true consumes every touch on the root.
        mRootView.setOnTouchListener { _, event ->
            val height: Int = mRootView.findViewById<View>(R.id.mPopView).bottom
            val y = event.y.toInt()
            if (event.action == MotionEvent.ACTION_UP) {
                if (y < height) {
                    dismiss()
                }
            }
            true
        }
        setOnDismissListener {
            WindowUtil.onWindowAttributesChange(mContext,false)
        }
        initView()
    }

    fun initView() {
        // Only the two known button ids change visibility, and they always leave exactly one list
        // shown. Any other id leaves both lists as they are.
        mRootView.findViewById<RadioGroup>(R.id.rg_title).setOnCheckedChangeListener { group, checkedId ->
            when (checkedId) {
                R.id.rb_gift -> {
                    mRootView.findViewById<RecyclerView>(R.id.rv_gift).visibility=View.VISIBLE
                    mRootView.findViewById<RecyclerView>(R.id.rv_watcher).visibility=View.GONE
                }

                R.id.rb_watcher -> {
                    mRootView.findViewById<RecyclerView>(R.id.rv_gift).visibility=View.GONE
                    mRootView.findViewById<RecyclerView>(R.id.rv_watcher).visibility=View.VISIBLE
                }
            }
        }
        // The counts are read only when initView runs, so the labels and adapters keep the sizes
        // and contents of the lists at that moment. For example, 12 rank entries gives the label
        // 贡献榜(12).
        mRootView.findViewById<RadioButton>(R.id.rb_gift).text="贡献榜(${roomRankList.size})"
        roomRankAdapter= RoomRankAdapter().also {
            it.setList(roomRankList)
        }
        mRootView.findViewById<RecyclerView>(R.id.rv_gift).adapter = roomRankAdapter
        mRootView.findViewById<RadioButton>(R.id.rb_watcher).text="观众(${roomMemberList.size})"
        roomMemberAdapter= RoomMemberAdapter().also {
            it.setList(roomMemberList)
        }
        mRootView.findViewById<RecyclerView>(R.id.rv_watcher).adapter = roomMemberAdapter

    }

    /**
     * WindowUtil is called after super has shown the window.
     */
    override fun showAtLocation(parent: View?, gravity: Int, x: Int, y: Int) {
        super.showAtLocation(parent, gravity, x, y)
        WindowUtil.onWindowAttributesChange(mContext,true)
    }




}
