/*
 * Shows a paged list of rooms from GiftViewMode.getGiftListByRoom. The page counter is shared
 * between the requests and the observer. initData loads page 1. Pull-to-refresh resets the counter
 * to 1 and load-more increments it, each after a 500 ms delay. The observer adds each response to
 * mGiftList, clearing the list first on page 1, and ignores responses whose page_total is below
 * the current page. Tapping an item opens GiftActivity with that room's id.
 */
package com.mivevio.live.ui.main.activity

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.lifecycle.Observer
import com.gyf.immersionbar.ImmersionBar
import com.mivevio.live.R
import com.mivevio.live.data.bean.GiftListByRoomBean
import com.mivevio.live.ext.clickWithTrigger
import com.mivevio.live.ui.adapter.GiftByRoomAdapter
import com.mivevio.live.ui.base.BaseVMActivity
import com.mivevio.live.vm.main.GiftViewMode
import kotlinx.android.synthetic.main.activity_gift.*
import org.jetbrains.anko.startActivity
import org.koin.androidx.viewmodel.ext.android.getViewModel

//房间礼物
class RoomGiftActivity : BaseVMActivity<GiftViewMode>() {

    val giftAdaper = GiftByRoomAdapter()
    var page = 1
    /**
     * Accumulates every loaded page and is handed whole to the adapter.
     */
    private val mGiftList: MutableList<GiftListByRoomBean.LiveRoom> = mutableListOf()

    override fun initVM(): GiftViewMode =getViewModel()

    override fun setLayoutId(): Int {
        return R.layout.activity_gift
    }

    override fun initData() {
        mViewModel.getGiftListByRoom(page.toString())

    }

    override fun initView(savedInstanceState: Bundle?) {
        ImmersionBar.with(this)
            .statusBarColor(R.color.white)
            .navigationBarColor(R.color.white)
            .statusBarDarkFont(true)
            .fitsSystemWindows(true)
            .init()

        //导航条返回按钮
        titlebar.findViewById<AppCompatImageView>(R.id.ivBackNavigationBar).clickWithTrigger {
            onBackPressed()
        }
        titlebar.findViewById<TextView>(R.id.tvRightTitleNavigationBar).visibility = View.GONE
        rv_gift.adapter =giftAdaper
        giftAdaper.setOnItemClickListener { _, _, position ->
            startActivity<GiftActivity>("roomId" to giftAdaper.data[position].id)
        }


        refreshLayout.setEnableAutoLoadMore(true)
        refreshLayout.setOnRefreshListener {
            // finishRefresh and resetNoMoreData run as soon as the request is sent, not when the
            // response arrives.
            it.layout.postDelayed({
                page=1
                mViewModel.getGiftListByRoom(page.toString())
                it.finishRefresh()
                it.resetNoMoreData()
            },500)
        }
        refreshLayout.setOnLoadMoreListener {
            it.layout.postDelayed({
                // The counter is incremented before the request, and the observer checks the
                // response against this same value.
                page++
                mViewModel.getGiftListByRoom(page.toString())
                it.finishLoadMore()
            },500)
        }
    }

    override fun startObserve() {
        mViewModel.giftListByRoomBean.observe(this, Observer {
            // For example, with page_total 3, pages 1 to 3 are appended. A page 4 response leaves
            // the list unchanged, but page stays at 4.
            if (it.page.page_total>=page){
                if (page==1){
                    mGiftList.clear()
                }
                mGiftList.addAll(it.live_room_list)

                // The full accumulated list is set each time, not only the new page.
                giftAdaper.setList(mGiftList)
            }
        })
    }
}
