/*
 * Shows one room's orders of a given type, page by page, with pull-to-refresh and load-more. Each
 * request sends roomId, the type as a string and the current page. The observer edits livOrderList
 * in place and then calls notifyDataSetChanged, because the adapter was built around that same
 * list.
 */
package com.mivevio.live.ui.main.fragment

import androidx.core.os.bundleOf
import com.mivevio.live.R
import com.mivevio.live.data.bean.Order
import com.mivevio.live.ui.adapter.OrderNumListAdapter
import com.mivevio.live.ui.base.BaseVMFragment
import com.mivevio.live.vm.main.OrderNumViewModel
import kotlinx.android.synthetic.main.fragment_goods_num.*
import org.koin.androidx.viewmodel.ext.android.getViewModel

/**
 * type and roomId arrive through the constructor and are kept in the fragment arguments, so a
 * fragment the system creates again keeps them.
 */
class OrderNumFragment() : BaseVMFragment<OrderNumViewModel>(){
    constructor(type: Int, roomId: String) : this() { arguments = bundleOf("type" to type, "roomId" to roomId) }
    /**
     * Both getters read the arguments on every access; requireArguments throws when none are set,
     * and roomId throws when the key is missing.
     */
    val type get() = requireArguments().getInt("type")
    val roomId get() = requireArguments().getString("roomId")!!
    override fun initVM(): OrderNumViewModel = getViewModel()

    override fun setLayoutResId(): Int = R.layout.fragment_goods_num

    var livOrderList: MutableList<Order> = mutableListOf()
    /**
     * The adapter holds this list, so it must be changed in place rather than reassigned for
     * updates to show.
     */
    var mAdapter = OrderNumListAdapter(livOrderList)
    private var page = 1
    override fun initView() {
        rv_order.adapter = mAdapter
        refreshLayout.setEnableAutoLoadMore(true)
        refreshLayout.setOnRefreshListener { layout ->
            layout.layout.postDelayed({
                page = 1
                mViewModel.getRoomOrderList(this.roomId, type.toString(), page.toString())
                layout.finishRefresh()
                layout.resetNoMoreData()
            }, 500)
        }

        refreshLayout.setOnLoadMoreListener { refreshlayout ->
            refreshlayout.layout.postDelayed({
                page++
                mViewModel.getRoomOrderList(this.roomId, type.toString(), page.toString())
                refreshlayout.finishLoadMore()
            }, 500)
        }
    }

    override fun initData() {
        // page is still 1 here, so the first load asks for page 1.
        mViewModel.getRoomOrderList(this.roomId, type.toString(), page.toString())
    }

    override fun startObserve() {
        mViewModel.orderListBan.observe(this, {
            // With page_total 4, responses for pages 1 to 4 are added, and page 1 clears the list
            // first. A response past the last page is dropped, unless page_total is 0, which
            // empties the list.
            if (it.paged.page_total >= page) {
                if (page == 1) {
                    livOrderList.clear()
                }
                livOrderList.addAll(it.order_list)
                mAdapter.notifyDataSetChanged()
            } else {
                if (it.paged.page_total == 0) {
                    livOrderList.clear()
                    mAdapter.notifyDataSetChanged()
                }
            }
        })
    }

}
