/*
 * Shows a paged list of gold and cash detail entries for one state. initData asks for page 1,
 * pull-to-refresh sets page back to 1 and asks again, and load-more raises page and asks for the
 * next one. Every result arrives through the goldCashList observer, which reads the shared page
 * counter to decide whether to replace or extend mLiveHistoryList before giving it to the adapter.
 */
package com.mivevio.live.ui.main.fragment

import androidx.core.os.bundleOf
import androidx.lifecycle.Observer
import com.mivevio.live.R
import com.mivevio.live.data.bean.GoldCashDetailBean
import com.mivevio.live.ui.adapter.InComeListAdapter
import com.mivevio.live.ui.base.BaseVMFragment
import com.mivevio.live.vm.main.IncomeHistoryViewModel
import kotlinx.android.synthetic.main.fragment_goods_num.*
import org.koin.androidx.viewmodel.ext.android.getViewModel

/**
 * state is passed unchanged as the filter on every getGoldCashDetail request. It is kept in the
 * arguments, so a fragment the system creates again keeps it.
 */
class IncomeHistoryFragment() : BaseVMFragment<IncomeHistoryViewModel>() {
    constructor(state: String) : this() { arguments = bundleOf("state" to state) }
    val state get() = requireArguments().getString("state")!!
    override fun initVM() = getViewModel<IncomeHistoryViewModel>()


    override fun setLayoutResId(): Int = R.layout.fragment_goods_num

    private var inComeListAdapter: InComeListAdapter = InComeListAdapter()

    /**
     * Holds every page received so far, so the adapter always gets the whole list, not just the
     * newest page.
     */
    private val mLiveHistoryList= mutableListOf<GoldCashDetailBean>()
    /**
     * The page last requested, starting at 1. The observer also reads it to tell a first page from
     * a later one.
     */
    var page = 1
    override fun initView() {
        rv_order.adapter = inComeListAdapter
        refreshLayout.setEnableAutoLoadMore(true)
        refreshLayout.setOnRefreshListener {
            it.layout.postDelayed({
                page = 1
                mViewModel.getGoldCashDetail(page.toString(), state)
                // The refresh indicator is closed as soon as the request is sent, not when its
                // data arrives.
                it.finishRefresh()
                it.resetNoMoreData()     //恢复上拉状态
            }, 500)
        }
        refreshLayout.setOnLoadMoreListener {
            it.layout.postDelayed({
                page++
                mViewModel.getGoldCashDetail(page.toString(), state)
                it.finishLoadMore()
            }, 500)
        }

    }

    override fun initData() {
        mViewModel.getGoldCashDetail(page.toString(), state)

    }

    override fun startObserve() {
        mViewModel.goldCashList.observe(this, Observer {
            // A response with no page info is ignored and leaves the list as it was.
            if (it.page!=null){
                // A response is only used while page_total is at least the requested page. For
                // example, with page_total 3 and page 4, nothing is added.
                if (it.page.page_total >=page){
                    // A first page, from the first load or a refresh, replaces the old rows
                    // instead of adding to them.
                    if (page==1){
                        mLiveHistoryList.clear()
                    }
                    mLiveHistoryList.addAll(it.list)
                    inComeListAdapter.setList(mLiveHistoryList)

                }

            }


        })

    }


}
