/*
 * Shows the anchor's balance and a paged income history, with pull-to-refresh and load-more. The
 * page field drives paging. initData and refresh request page 1, and load-more increments page
 * before requesting. The incomeHistoryList observer then reads page to decide whether to replace
 * mIncomeList or append to it. Balance and history arrive through separate LiveData in
 * MyEdarningsViewModel, and each updates only its own views.
 */
package com.mivevio.live.ui.main.activity

import android.os.Bundle
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView

import com.gyf.immersionbar.ImmersionBar
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.mivevio.live.R
import com.mivevio.live.ext.clickWithTrigger
import com.mivevio.live.ui.adapter.IncomeHistoryAdapter
import com.mivevio.live.ui.base.BaseVMActivity
import com.mivevio.live.view.coustomview.CustomNavigationBarView
import com.mivevio.live.vm.main.MyEdarningsViewModel
import com.mivevio.live.data.bean.IncomHistoryBean

import org.jetbrains.anko.startActivity
import org.koin.androidx.viewmodel.ext.android.getViewModel

/**
 * @Description: 我的收益
 */
class MyEarningsActivity : BaseVMActivity<MyEdarningsViewModel>() {

    /**
     * Holds the page number last requested. It changes before the matching response arrives, so
     * the observer sees the page that was asked for.
     */
    var page = 1
    var incomeHistoryAdapter: IncomeHistoryAdapter = IncomeHistoryAdapter()

    /**
     * Collects rows across pages and is handed to the adapter after each response.
     */
    private val mIncomeList: ArrayList<IncomHistoryBean> =
        ArrayList<IncomHistoryBean>()

    override fun initVM(): MyEdarningsViewModel {
        return getViewModel<MyEdarningsViewModel>()
    }

    override fun setLayoutId(): Int {
        return R.layout.activity_my_earnings
    }

    override fun initView(savedInstanceState: Bundle?) {

        ImmersionBar.with(this).statusBarColor(R.color.white)
            .navigationBarColor(R.color.white)
            .statusBarDarkFont(true)
            .fitsSystemWindows(true).init()
        val titlebar = findViewById<CustomNavigationBarView>(R.id.titlebar)

        titlebar.findViewById<AppCompatImageView>(R.id.ivBackNavigationBar)
            .clickWithTrigger {
                onBackPressed()
            }

        findViewById<TextView>(R.id.bt_withdraw).clickWithTrigger {
            // Passes the text tv_earnings_count currently shows. Before the balance response
            // arrives, this is whatever the layout displays.
            startActivity<WithdrawActivity>("money" to findViewById<TextView>(R.id.tv_earnings_count).text.toString())
        }
        findViewById<RecyclerView>(R.id.rv_income).adapter = incomeHistoryAdapter
        findViewById<SmartRefreshLayout>(R.id.refreshLayout).setEnableAutoLoadMore(true)
        findViewById<SmartRefreshLayout>(R.id.refreshLayout).setOnRefreshListener {
            // Both listeners wait 500 ms on the refresh layout before they change page and issue
            // requests.
            it.layout.postDelayed({
                page = 1
                // A refresh reloads the balance as well as the first history page, while load-more
                // fetches history only.
                mViewModel.getBalance()
                mViewModel.getIncomeHistoryList(page.toString())
            }, 500)
        }

        findViewById<SmartRefreshLayout>(R.id.refreshLayout).setOnLoadMoreListener {
            it.layout.postDelayed({
                page++
                mViewModel.getIncomeHistoryList(page.toString())
            }, 500)
        }
    }

    override fun initData() {
        mViewModel.getBalance()
        mViewModel.getIncomeHistoryList(page.toString())
    }

    override fun startObserve() {
        mViewModel.balanceBean.observe(this) {
            findViewById<TextView>(R.id.tv_earnings_count).text =
                it.balance_info.anchor_available_commission
            findViewById<TextView>(R.id.tv_all_earnings_num).text =
                it.balance_info.anchor_commission
        }

        mViewModel.incomeHistoryList.observe(this) {
            // Page 1 means a first load or a refresh, so the old rows are dropped. Later pages are
            // appended to the existing rows.
            if (page == 1) {
                mIncomeList.clear()
            }
            mIncomeList.addAll(it.log_list)
            incomeHistoryAdapter.setList(mIncomeList)

            // Both finish calls run on every response and end whichever of refresh or load-more is
            // in progress.
            findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishRefresh()
            findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishLoadMore()

            // For example, with page_total 3, the response for curpage 3 marks the list complete
            // and stops further load-more.
            if (it.page_info.page_total == it.page_info.curpage) {
                findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishLoadMoreWithNoMoreData()
            }
        }
    }
}
