/*
 * Shows the recorded details of one past live session. initView reads the session id from the
 * launching Intent into roomId, initData asks LivedDetailViewModel for that session, and
 * startObserve copies each field of the returned live_record_info into the layout's views. roomId
 * is the only state these steps share, so initData relies on initView having filled it first.
 */
package com.mivevio.live.ui.main.activity

import android.os.Bundle
import android.text.TextUtils
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView

import com.bumptech.glide.Glide
import com.gyf.immersionbar.ImmersionBar
import com.mivevio.live.R
import com.mivevio.live.ext.clickWithTrigger
import com.mivevio.live.ui.base.BaseVMActivity
import com.mivevio.live.util.AppDateUtil
import com.mivevio.live.view.coustomview.CustomNavigationBarView
import com.mivevio.live.vm.main.LivedDetailViewModel

import org.koin.androidx.viewmodel.ext.android.getViewModel

/**
 * @Description: 直播详情
 */
class LivedDetailActivity : BaseVMActivity<LivedDetailViewModel>() {

    /**
     * Empty until initView fills it from the "liveId" extra.
     */
    var roomId: String = ""

    override fun initVM(): LivedDetailViewModel {
        return getViewModel<LivedDetailViewModel>()
    }

    override fun setLayoutId(): Int {
        return R.layout.activity_lived_detail

    }

    override fun initView(savedInstanceState: Bundle?) {
        // The !! throws a NullPointerException if the Intent carries no "liveId" string extra, so
        // every caller must supply it.
        roomId = intent.getStringExtra("liveId")!!
        ImmersionBar.with(this).statusBarColor(R.color.white)
            .navigationBarColor(R.color.white)
            .statusBarDarkFont(true)
            .fitsSystemWindows(true).init()
        val titlebar = findViewById<CustomNavigationBarView>(R.id.titlebar)

        titlebar.findViewById<AppCompatImageView>(R.id.ivBackNavigationBar)
            .clickWithTrigger {
                onBackPressed()
            }
    }

    override fun initData() {
        mViewModel.getLiveDetails(roomId)
    }


    override fun startObserve() {
        // Each emission rewrites every view, so a repeated result just redraws the same screen.
        mViewModel.liveHistroyDetails.observe(this) {
            Glide.with(this).load(it.live_record_info.cover).into(findViewById<ImageView>(R.id.iv_live_cover))
            findViewById<TextView>(R.id.tv_title).text = it.live_record_info.title
            findViewById<TextView>(R.id.tv_live_all_time).text = it.live_record_info.how_long
            // create_time is shown as year-month-day followed by hours and minutes, in the pattern
            // "yyyy-MM-dd HH:mm".
            findViewById<TextView>(R.id.tv_live_time).text = AppDateUtil.timeStamp2Date(it.live_record_info.create_time,"yyyy-MM-dd HH:mm")
            findViewById<TextView>(R.id.tv_goods_num).text = it.live_record_info.goods_num
            findViewById<TextView>(R.id.tv_praise_num).text = it.live_record_info.likes_num
            findViewById<TextView>(R.id.tv_fans_num).text = it.live_record_info.fans_num
            findViewById<TextView>(R.id.tv_gift_num).text = it.live_record_info.gift_total_num
            findViewById<TextView>(R.id.tv_order_num).text = it.live_record_info.order_count
            // Unlike the neighbouring fields, visits goes through toString before it is shown.
            findViewById<TextView>(R.id.tv_live_visits).text = it.live_record_info.visits.toString()
            // A null or empty order_amount leaves tv_order_money with the text it already holds,
            // either from the layout or from an earlier emission.
            if (!TextUtils.isEmpty(it.live_record_info.order_amount)){
                findViewById<TextView>(R.id.tv_order_money).text = it.live_record_info.order_amount
            }

        }
    }


}
