/*
 * Lists live rooms with orders, page by page, filtered by a project id and a start and end time,
 * and opens OrderNumActivity for a tapped room. initData loads the project list and the first page
 * of rooms, then refresh and load-more reuse the filter fields. The order observer merges each
 * page into liveRoomList. The project observer builds projectList from the project titles, headed
 * by a fixed label.
 */
package com.mivevio.live.ui.main.fragment

import com.mivevio.live.R
import com.mivevio.live.data.bean.LiveRoom
import com.mivevio.live.data.bean.ProjectListBean
import com.mivevio.live.ui.adapter.MyLiveOrderAdapter
import com.mivevio.live.ui.base.BaseVMFragment
import com.mivevio.live.ui.main.activity.OrderNumActivity
import com.mivevio.live.vm.main.OrderViewModel
import kotlinx.android.synthetic.main.fragment_order.*
import org.jetbrains.anko.startActivity
import org.koin.androidx.viewmodel.ext.android.getViewModel

class OrderFragment : BaseVMFragment<OrderViewModel>() {
    override fun initVM(): OrderViewModel = getViewModel()

    override fun setLayoutResId(): Int = R.layout.fragment_order

    var myLiveOrderAdapter = MyLiveOrderAdapter()
    private var page = 1
    var projectListBean: MutableList<ProjectListBean> = mutableListOf()
    var projectList: MutableList<String> = mutableListOf()

    var liveRoomList: MutableList<LiveRoom> = mutableListOf()
    override fun initView() {
        rv_order.apply {
            // Passes the tapped room's id to OrderNumActivity as the "roomId" extra.
            myLiveOrderAdapter.setOnItemClickListener { adapter, view, position ->
                requireActivity().startActivity<OrderNumActivity>("roomId" to myLiveOrderAdapter.data[position].id)
            }
            adapter = myLiveOrderAdapter
        }

        refreshLayout.setEnableAutoLoadMore(true)
        refreshLayout.setOnRefreshListener { layout ->
            layout.layout.postDelayed({
                page = 1
                // The filter fields are read at request time, so a refresh picks up whatever they
                // hold then.
                mViewModel.getOrderlist(page.toString(), projectId, startTime, endTime)
                layout.finishRefresh()
                layout.resetNoMoreData()
            }, 500)
        }

        refreshLayout.setOnLoadMoreListener { refreshlayout ->
            refreshlayout.layout.postDelayed({
                page++
                mViewModel.getOrderlist(page.toString(), projectId, startTime, endTime)
                refreshlayout.finishLoadMore()
            }, 500)
        }
    }

    override fun initData() {
        mViewModel.getProjectBean()
        // The first load passes empty strings directly rather than the filter fields.
        mViewModel.getOrderlist(page.toString(), "", "", "")
    }

    override fun startObserve() {
        mViewModel.apply {
            getOrderlist.observe(this@OrderFragment, {
                // `paged` must be present or `!!` throws. With page_total 2, page 2 is appended,
                // while page 3 is skipped unless page_total is 0, which empties the list.
                if (it.paged!!.page_total >= page) {
                    if (page == 1) {
                        liveRoomList.clear()
                    }
                    // Assumes the response list is an ArrayList; the cast throws otherwise.
                    liveRoomList.addAll(it.list as ArrayList<LiveRoom>)
                    myLiveOrderAdapter.setList(liveRoomList)
                } else {
                    if (it.paged!!.page_total == 0) {
                        liveRoomList.clear()
                        myLiveOrderAdapter.setList(liveRoomList)
                    }
                }
            })
            projectBean.observe(this@OrderFragment, {
                // Both lists are added to, never cleared, so each emission appends another header
                // and another set of titles.
                projectListBean.addAll(it.list)
                projectList.add("全部项目")
                projectListBean.forEach { pa ->
                    projectList.add(pa.project_title)
                }
            })
        }

    }


    /**
     * 筛选
     */
    var startTime = ""
    var endTime = ""
    /**
     * Read by the refresh and load-more requests.
     */
    var projectId = ""
    private fun showTimePicker() {
    }

    fun showProjectPop() {
    }
}
