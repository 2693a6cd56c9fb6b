/*
 * Lists past live sessions page by page and opens a session's details when it is tapped. Paging
 * state lives in pageInfo. Refresh resets it and load-more advances it, and each step requests
 * that page from the view model. Responses are merged into mLiveHistoryList, which is handed whole
 * to the adapter.
 */
package com.mivevio.live.ui.main.activity

import android.os.Bundle
import androidx.appcompat.widget.AppCompatImageView
import com.gyf.immersionbar.ImmersionBar
import com.mivevio.live.R
import com.mivevio.live.data.bean.LiveHistoryBean
import com.mivevio.live.ext.clickWithTrigger
import com.mivevio.live.ui.adapter.LiveHistoryAdapter
import com.mivevio.live.ui.base.BaseVMActivity
import io.dcloud.uniplugin.bean.PageInfo as PageInfoUtil
import com.mivevio.live.vm.main.LiveHistoryViewModel
import kotlinx.android.synthetic.main.activity_history.*
import org.jetbrains.anko.startActivity
import org.koin.androidx.viewmodel.ext.android.getViewModel

class LiveHistoryActivity : BaseVMActivity<LiveHistoryViewModel>() {
   var liveHistoryAdapter =
        LiveHistoryAdapter()

    private val mLiveHistoryList = mutableListOf<LiveHistoryBean>()

    var pageInfo = PageInfoUtil()

    override fun initVM(): LiveHistoryViewModel = getViewModel<LiveHistoryViewModel>()

    override fun setLayoutId(): Int = R.layout.activity_history

    override fun initView(savedInstanceState: Bundle?) {


        ImmersionBar.with(this)
            .statusBarColor(R.color.white)
            .navigationBarColor(R.color.white)
            .statusBarDarkFont(true)
            .fitsSystemWindows(true)
            .init()
        titlebar.findViewById<AppCompatImageView>(R.id.ivBackNavigationBar).clickWithTrigger {
            onBackPressed()
        }

        rv_live_history.adapter = liveHistoryAdapter.apply {
            // The tapped row's id is passed to LivedDetailActivity as the "liveId" extra.
            this.setOnItemClickListener { adapter, _, position ->
                startActivity<LivedDetailActivity>(
                    "liveId" to data[position].id
                )
            }
        }

        refreshLayout.setEnableAutoLoadMore(true)
        refreshLayout.setOnRefreshListener {
            it.layout.postDelayed({
                // The request runs 500 ms after the pull, and the spinner is stopped right after
                // the request is sent, not on response.
                pageInfo.reset()
                mViewModel.getLiveHistory(pageInfo.page.toString())
                it.finishRefresh()
                it.resetNoMoreData()
            }, 500)

        }
        refreshLayout.setOnLoadMoreListener {

            it.layout.postDelayed({
                // The page is advanced before the request, so the observer checks its guard
                // against the page just requested.
                pageInfo.nextPage()
                mViewModel.getLiveHistory(pageInfo.page.toString())
                it.finishLoadMore()
            }, 500)
        }
    }

    override fun initData() {

        mViewModel.getLiveHistory(pageInfo.page.toString())

    }


    override fun startObserve() {
        mViewModel.liveHistroyBean.observe(this) {
            // A response is used only while the requested page is within page_total. For example,
            // with page_total 4, a response for page 5 is dropped and the list stays as it is.
            if (it.page.page_total>=pageInfo.page){
                // On page 1 the list is cleared first, so a refresh replaces earlier rows; later
                // pages are appended.
                if (pageInfo.page==1){
                    mLiveHistoryList.clear()
                }
                mLiveHistoryList.addAll(it.list)
                liveHistoryAdapter.setList(mLiveHistoryList)
            }


        }
    }

}
