/*
 * Closes a live room and shows a summary of the session. Koin supplies the view model. initData
 * passes the room id that initView read from the intent to closeLive, so initView must run first.
 * startObserve watches closeBean, and each result fills the avatar and the stat text views. The
 * confirm button only finishes the screen.
 */
package com.mivevio.live.ui.main.activity

import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import com.bumptech.glide.Glide
import com.gyf.immersionbar.ImmersionBar
import com.mivevio.live.R
import com.mivevio.live.ext.AppDataUtil
import com.mivevio.live.ext.clickWithTrigger
import com.mivevio.live.ui.base.BaseVMActivity
import com.mivevio.live.vm.main.CloseLiveRoomViewModel
import de.hdodenhof.circleimageview.CircleImageView
import org.koin.androidx.viewmodel.ext.android.getViewModel

class CloseLiveRoomActivity : BaseVMActivity<CloseLiveRoomViewModel>() {
    /**
     * Holds "0" until initView replaces it with the intent's "roomId" extra.
     */
    private var roomId = "0"
    override fun initVM(): CloseLiveRoomViewModel = getViewModel()

    override fun setLayoutId(): Int = R.layout.activity_close_live_room

    override fun initImmersionBar() {
        ImmersionBar.with(this).statusBarDarkFont(true)
            .barColor(R.color.white)
            .transparentStatusBar()
            .init()
    }

    override fun initView(savedInstanceState: Bundle?) {
        roomId = intent.getStringExtra("roomId")
        findViewById<AppCompatButton>(R.id.bt_sure)
            .clickWithTrigger {
                // Tapping confirm only closes this screen; the room was already closed in
                // initData.
                finish()
            }
    }

    override fun initData() {
        // This call only starts closing the room. The summary arrives later through closeBean and
        // is drawn in startObserve.
        mViewModel.closeLive(roomId)
    }

    override fun startObserve() {
        mViewModel.closeBean.observe(this) {
            Glide.with(this)
                .load(it.member_avatar)
                .into(findViewById<CircleImageView>(R.id.iv_my_icon))
            // The name comes from the locally stored user, not from the close result. userInfo
            // must already be set, or the !! throws here.
            findViewById<TextView>(R.id.tv_name).text = AppDataUtil.userInfo!!.member_name
            findViewById<TextView>(R.id.tv_room_id).text = "房间号：${it.room_info.id}"
            findViewById<TextView>(R.id.tv_live_time).text = "直播时长:${it.long_time}"
            findViewById<TextView>(R.id.tv_watcher_num).text = it.real_visits.toString()
            findViewById<TextView>(R.id.tv_like_num).text = it.like_num
            findViewById<TextView>(R.id.tv_gift_num).text = it.gift_total_num.toString()
            findViewById<TextView>(R.id.tv_order_num).text = it.orderCount
            // A null or empty order amount shows as "0". like_num and orderCount are shown as they
            // arrive, with no such default.
            findViewById<TextView>(R.id.tv_praise_num).text =
                if (it.orderAmountCount.isNullOrEmpty()) "0" else it.orderAmountCount
            // A null or empty commission count falls back to "0" in the same way.
            findViewById<TextView>(R.id.tv_comment_num).text =
                if (it.LiveCommissionCount.isNullOrEmpty()) "0" else it.LiveCommissionCount
        }
    }


}
