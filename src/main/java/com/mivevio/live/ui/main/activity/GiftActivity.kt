/*
 * Shows a paged gift list for the room whose id arrives in the "roomId" intent extra, requesting
 * 30 items at a time. Pull-to-refresh resets to page 1, and load-more moves to the next page. Each
 * giftListBean response is merged into mGiftList, which is then handed to the adapter.
 */
package com.mivevio.live.ui.main.activity

import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView

import com.gyf.immersionbar.ImmersionBar
import com.mivevio.live.R
import com.mivevio.live.data.bean.GiftBean
import com.mivevio.live.ext.clickWithTrigger
import com.mivevio.live.ui.adapter.MyGiftPListAdapter
import com.mivevio.live.ui.base.BaseVMActivity
import com.mivevio.live.vm.main.GiftViewMode

import kotlinx.android.synthetic.main.activity_gift.*

import org.koin.androidx.viewmodel.ext.android.getViewModel

class GiftActivity : BaseVMActivity<GiftViewMode>() {
    private val mGiftList: MutableList<GiftBean> = ArrayList()
    val giftAdaper = MyGiftPListAdapter()
    /**
     * The 1-based page of the most recent request, shared by refresh, load-more and the observer.
     */
    var page = 1
    var room_Id=""
    override fun initVM(): GiftViewMode {
        return getViewModel<GiftViewMode>()
    }

    override fun setLayoutId(): Int {
        return R.layout.activity_gift
    }

    override fun initView(savedInstanceState: Bundle?) {
        ImmersionBar.with(this)
            .statusBarColor(R.color.white)
            .navigationBarColor(R.color.white)   //导航栏颜色，不写默认黑色
            .statusBarDarkFont(true)
            .fitsSystemWindows(true)
            .init()
        titlebar.findViewById<AppCompatImageView>(R.id.ivBackNavigationBar).clickWithTrigger(
        ) {
            onBackPressed()
        }
        // The !! throws if the "roomId" extra is absent.
        room_Id=intent.getStringExtra("roomId")!!
        titlebar.findViewById<TextView>(R.id.tvRightTitleNavigationBar).visibility = View.GONE
        rv_gift.adapter = giftAdaper
        refreshLayout.setEnableAutoLoadMore(true)
        // Both listeners wait 500 ms, send the request, and end the refresh or load-more animation
        // right away without waiting for the response.
        refreshLayout.setOnRefreshListener { refreshLayout ->
            refreshLayout.layout.postDelayed({
                page = 1
                this@GiftActivity.getMViewModel().getGiftList(page.toString(), "30", room_Id)
                refreshLayout.finishRefresh()
                refreshLayout.resetNoMoreData()
            }, 500)
        }

        refreshLayout.setOnLoadMoreListener { refreshLayout ->
            refreshLayout.layout.postDelayed({
                page++
                getMViewModel().getGiftList(page.toString(), "30",room_Id)
                refreshLayout.finishLoadMore()
            }, 500)

        }


    }


    override fun initData() {
        getMViewModel().getGiftList(page.toString(), "30",room_Id)
    }

    override fun startObserve() {
        getMViewModel().giftListBean.observe(this, {
            // Responses past page_total are dropped. With page_total 3, a load-more to page 4
            // leaves the list unchanged, and page keeps rising on each later load-more. A page 1
            // response clears the list first, so a refresh replaces it.
            if (it.page.page_total >= page) {
                if (page == 1) {
                    mGiftList.clear()
                }
                mGiftList.addAll(it.gift_list)
                giftAdaper.setList(mGiftList)
            }
        })
    }
}
