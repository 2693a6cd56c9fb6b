/*
 * Shows a paged list of stores for a status taken from the fragment arguments, with
 * pull-to-refresh and automatic load-more. initView reads the status and wires the refresh layout,
 * initData asks for page 1, and startObserve merges each response into mList and passes it to the
 * adapter. Every request asks for 10 items, and `page` is shared by the listeners and the
 * observer.
 */
package com.mivevio.live.ui.main.fragment

import com.mivevio.live.R
import com.mivevio.live.data.bean.StoreBean
import com.mivevio.live.ui.adapter.StoreAdapter
import com.mivevio.live.ui.base.BaseVMFragment
import com.mivevio.live.vm.main.StoreViewMode
import kotlinx.android.synthetic.main.fragment_goods_num.*
import org.koin.androidx.viewmodel.ext.android.getViewModel

class MySotreFragment : BaseVMFragment<StoreViewMode>() {
    override fun initVM(): StoreViewMode = getViewModel()

    override fun setLayoutResId(): Int = R.layout.fragment_goods_num


    lateinit var mStatus: String
    var mAdapter = StoreAdapter()
    override fun initView() {
        // Defaults to "0" when no "Status" argument is given; initData reads this lateinit field,
        // so it must be assigned before initData runs.
        mStatus = requireArguments().getString("Status", "0")
        rv_order.adapter = mAdapter
        refreshLayout.setEnableAutoLoadMore(true)
        refreshLayout.setOnRefreshListener { layout ->
            layout.layout.postDelayed(Runnable {
                // Going back to page 1 makes the observer clear mList before adding the response.
                page = 1
                mViewModel.myRelatedStore(mStatus,"10",page.toString())
                // The refresh indicator is closed as soon as the request is made, not when the
                // response arrives.
                layout.finishRefresh()
                layout.resetNoMoreData()
            }, 500)
        }

        refreshLayout.setOnLoadMoreListener { refreshlayout ->
            refreshlayout.layout.postDelayed({
                // The page is raised before the request, and the observer compares the response's
                // page_total against this new value.
                page++
                mViewModel.myRelatedStore(mStatus,"10",page.toString())
                refreshlayout.finishLoadMore()
            }, 500)
        }
    }

    override fun initData() {
        mViewModel.myRelatedStore(mStatus,"10","1")
    }

    override fun startObserve() {
        mViewModel.myRelatedStoreListBean.observe(this,  {
            // A response without paging info replaces the whole list; otherwise it is added only
            // while page is within page_total, so with page_total 3 a response for page 4 is
            // ignored.
            if (it.page == null) {
                mList.clear()
                mList.addAll(it.list)
                mAdapter.setList(mList)
            } else {
                if (it.page.page_total >= page) {
                    if (page ==1) {
                        mList.clear()
                    }
                    mList.addAll(it.list)
                    mAdapter.setList(mList)
                }
            }
        })
    }

    var page = 1
    private val mList = mutableListOf<StoreBean>()


}
