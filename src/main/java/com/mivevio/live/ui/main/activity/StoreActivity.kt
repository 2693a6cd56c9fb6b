/*
 * Shows a paged store list through StoreViewMode.getStoreList, passing the page number as its
 * first argument. initData loads page 1. The refresh and load-more listeners change the shared
 * page counter and re-request after a 500 ms delay. Results come back through giftListBean, and
 * startObserve folds them into mGiftList before pushing that list to giftAdaper.
 */
package com.mivevio.live.ui.main.activity

import android.os.Bundle

import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView

import com.gyf.immersionbar.ImmersionBar
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.mivevio.live.R
import com.mivevio.live.data.bean.StoreBean
import com.mivevio.live.ext.clickWithTrigger
import com.mivevio.live.ui.adapter.StoreListAdapter
import com.mivevio.live.ui.base.BaseVMActivity
import com.mivevio.live.view.coustomview.CustomNavigationBarView
import com.mivevio.live.vm.main.StoreViewMode

import org.koin.androidx.viewmodel.ext.android.getViewModel

/**
 * 商铺
 * */
class StoreActivity : BaseVMActivity<StoreViewMode>() {

    val giftAdaper = StoreListAdapter()

    /**
     * Page counter written by the listeners and compared by the observer against the server's
     * page_total.
     */
    var page = 1

    /**
     * Holds every page loaded so far; it is cleared only when a page 1 response arrives.
     */
    private val mGiftList = mutableListOf<StoreBean>()

    override fun initVM() = getViewModel<StoreViewMode>()

    override fun setLayoutId() = R.layout.activity_store

    override fun initView(savedInstanceState: Bundle?) {
        ImmersionBar.with(this).statusBarColor(R.color.white)
            .statusBarDarkFont(true).navigationBarColor(R.color.white).fitsSystemWindows(true).init()
        findViewById<CustomNavigationBarView>(R.id.titlebar)
            .findViewById<AppCompatImageView>(R.id.ivBackNavigationBar).clickWithTrigger {
                onBackPressed()
            }
        findViewById<RecyclerView>(R.id.rv_gift).adapter = giftAdaper

        findViewById<SmartRefreshLayout>(R.id.refreshLayout).setEnableAutoLoadMore(true)
        //刷新
        findViewById<SmartRefreshLayout>(R.id.refreshLayout).setOnRefreshListener {
            // Refresh sets page back to 1 before requesting, so the observer will clear old rows.
            // It finishes the indicator right after sending, and resetNoMoreData re-enables
            // load-more.
            it.layout.postDelayed({
                page = 1
                mViewModel.getStoreList(page.toString(), "30", "")
                it.finishRefresh()
                it.resetNoMoreData()
            }, 500)
        }
        //加载更多
        findViewById<SmartRefreshLayout>(R.id.refreshLayout).setOnLoadMoreListener {
            it.layout.postDelayed({
                // Increment happens before the response, so the observer compares page_total with
                // the page just asked for.
                page++
                mViewModel.getStoreList(page.toString(), "30", "")
                it.finishLoadMore()
            }, 500)
        }
    }

    override fun initData() {
        mViewModel.getStoreList(page.toString(), "30", "")
    }

    override fun startObserve() {
        // For example, with page_total 2, responses for pages 1 and 2 are shown, while a response
        // for page 3 is ignored. Page 1 clears the list first; other pages are appended.
        mViewModel.giftListBean.observe(this@StoreActivity) { bean ->
            if (bean.page.page_total >= page) {
                //判断是否需要清空原有的数据
                if (page == 1) mGiftList.clear()
                //相应数据
                mGiftList.addAll(bean.list)
                giftAdaper.setList(mGiftList)
            }
        }

    }
}
