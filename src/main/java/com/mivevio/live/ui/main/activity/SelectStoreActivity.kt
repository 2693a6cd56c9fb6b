/*
 * Shows a paged list of stores related to the user, backed by StoreViewMode. initData requests the
 * first page. Pull-to-refresh resets page to 1, and load-more increments it, each after a 500 ms
 * delay. Every result arrives through myRelatedStoreListBean, where startObserve merges it into
 * mGiftList and hands that list to mAdapter.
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
import com.mivevio.live.ui.adapter.SelectStoreAdapter
import com.mivevio.live.ui.base.BaseVMActivity
import com.mivevio.live.view.coustomview.CustomNavigationBarView
import com.mivevio.live.vm.main.StoreViewMode

import org.koin.androidx.viewmodel.ext.android.getViewModel

/**
 * 选择商铺
 * */
class SelectStoreActivity : BaseVMActivity<StoreViewMode>() {

    val mAdapter = SelectStoreAdapter()

    /**
     * Current page number, shared by the refresh and load-more callbacks and read by the observer
     * to decide between clearing and appending.
     */
    var page = 1

    /**
     * Rows accumulated across pages; the adapter receives this same list on every update.
     */
    private val mGiftList = mutableListOf<StoreBean>()

    override fun initVM() = getViewModel<StoreViewMode>()

    override fun setLayoutId() = R.layout.activity_select_store

    override fun initView(savedInstanceState: Bundle?) {
        ImmersionBar.with(this).statusBarColor(R.color.white)
            .statusBarDarkFont(true).navigationBarColor(R.color.white).fitsSystemWindows(true).init()
        findViewById<CustomNavigationBarView>(R.id.titlebar)
            .findViewById<AppCompatImageView>(R.id.ivBackNavigationBar).clickWithTrigger {
                onBackPressed()
            }
        findViewById<RecyclerView>(R.id.rv_gift).adapter = mAdapter

        findViewById<SmartRefreshLayout>(R.id.refreshLayout).setEnableAutoLoadMore(true)
        //刷新
        findViewById<SmartRefreshLayout>(R.id.refreshLayout).setOnRefreshListener {
            // The request is sent and the refresh indicator is closed after 500 ms, without
            // waiting for the response; resetNoMoreData allows loading more again after an
            // end-of-data state.
            it.layout.postDelayed({
                page = 1
                mViewModel.myRelatedStore("1", "30", page.toString())
                it.finishRefresh()
                it.resetNoMoreData()
            }, 500)
        }
        //加载更多
        findViewById<SmartRefreshLayout>(R.id.refreshLayout).setOnLoadMoreListener {
            it.layout.postDelayed({
                // page is incremented before any response, so it always names the page just
                // requested.
                page++
                mViewModel.myRelatedStore("1", "30", page.toString())
                it.finishLoadMore()
            }, 500)
        }
    }

    override fun initData() {
        mViewModel.myRelatedStore("1", "30", page.toString())
    }

    override fun startObserve() {
        // A response is used only while page_total is at least the requested page. With page_total
        // 3, a page 4 response is dropped and the list stays unchanged. Page 1 replaces the list,
        // and later pages append to it.
        mViewModel.myRelatedStoreListBean.observe(this@SelectStoreActivity) { bean ->
            if (bean.page.page_total >= page) {
                //判断是否需要清空原有的数据
                if (page == 1) mGiftList.clear()
                //相应数据
                mGiftList.addAll(bean.list)
                mAdapter.setList(mGiftList)
            }
        }

    }
}
