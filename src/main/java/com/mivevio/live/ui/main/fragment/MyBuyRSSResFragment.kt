/*
 * Lists rebroadcast items the user bought (state 1) or sold (state 2), filtered by a project
 * picked from a single-select tag row. The tag row starts with a local "全部" entry whose id is "0".
 * initData fetches the project list, and the observer adds those projects after that entry.
 * Tapping a tag stores its id in project_id and asks for page 1, and refresh and load-more reuse
 * that id with the shared page counter. List results are added to rssList, which is cleared first
 * whenever page is 1. Any state other than 1 or 2 sends no list request.
 */
package com.mivevio.live.ui.main.fragment

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.core.view.get
import androidx.lifecycle.Observer
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter
import com.zhy.view.flowlayout.TagFlowLayout
import com.mivevio.live.R
import com.mivevio.live.data.bean.MyBuyRssBean
import com.mivevio.live.data.bean.ProjectListBean
import com.mivevio.live.ui.adapter.BuyRebroadAdapter
import com.mivevio.live.ui.base.BaseVMFragment
import com.mivevio.live.vm.main.MyBuyRSSResViewModel
import kotlinx.android.synthetic.main.fragment_my_buy_rrs.*
import org.koin.androidx.viewmodel.ext.android.getViewModel

class MyBuyRSSResFragment() : BaseVMFragment<MyBuyRSSResViewModel>() {
    // state is kept in the arguments, so a fragment the system creates again keeps it.
    constructor(state: Int) : this() { arguments = bundleOf("state" to state) }
    val state get() = requireArguments().getInt("state")
    override fun initVM() = getViewModel<MyBuyRSSResViewModel>()

    override fun setLayoutResId(): Int = R.layout.fragment_my_buy_rrs
    /**
     * Index 0 is always the "全部" placeholder, so tag positions line up with this list's indexes.
     */
    var projectListBean = mutableListOf<ProjectListBean>()
    var rssList = mutableListOf<MyBuyRssBean>()
    var buyRebroadAdapter = BuyRebroadAdapter()

    /**
     * Kept as a String and turned into a number with toInt() on each request. A value that is not
     * a number would throw NumberFormatException.
     */
    var project_id = "0" //0.全部
    var page: Int = 1

    override fun initView() {

        // The placeholder's project_id is "0", the same value sent to ask for all projects.
        projectListBean.add(ProjectListBean("0", "", "", "", "", "全部", "", "", ""))
        // At most one tag can be selected at a time.
        id_flowlayout.setMaxSelectCount(1)
        id_flowlayout.adapter = object : TagAdapter<ProjectListBean>(projectListBean) {
            override fun unSelected(position: Int, view: View?) {
            }

            override fun getView(
                parent: FlowLayout?,
                position: Int,
                s: ProjectListBean?
            ): View {
                val tv = LayoutInflater.from(id_flowlayout.context).inflate(R.layout.layout_tv, parent, false) as TextView
                // s!! throws if the adapter hands over a null item.
                tv.text = s!!.project_title

                return tv
            }
        }
        id_flowlayout.setOnTagClickListener(object : TagFlowLayout.OnTagClickListener {
            override fun onTagClick(view: View?, position: Int, parent: FlowLayout?): Boolean {
                // Choosing a new filter starts again from page 1, so the observer clears the old
                // rows.
                page = 1
                when (state) {
                    1 -> { //买入
                        // Position 0 sends the literal 0 instead of reading the placeholder's id.
                        // Other positions read project_id from the matching entry.
                        if (position == 0) {
                            project_id = "0"
                            mViewModel.getBuyRssList(0, "", page.toString())
                        } else {
                            project_id = projectListBean[position].project_id
                            mViewModel.getBuyRssList(projectListBean[position].project_id.toInt(), "", page.toString())
                        }
                    }
                    2 -> { //卖出
                        if (position == 0) {
                            project_id = "0"
                            // The sold list takes an extra "0" argument that the bought list does
                            // not.
                            mViewModel.getSellRssList(0, "0", "", page.toString())
                        } else {
                            project_id = projectListBean[position].project_id
                            mViewModel.getSellRssList(projectListBean[position].project_id.toInt(), "0", "", page.toString())
                        }
                    }
                }
                return false
            }
        })

        rv_label.adapter = buyRebroadAdapter
        refreshLayout.setEnableAutoLoadMore(true)
        refreshLayout.setOnRefreshListener {
            // Both handlers wait 500 ms before sending, then reuse the project_id stored by the
            // last tag tap.
            it.layout.postDelayed({
                page = 1
                when (state) {
                    1 -> {
                        mViewModel.getBuyRssList(project_id.toInt(), "", page.toString())
                    }
                    2 -> {
                        mViewModel.getSellRssList(project_id.toInt(), "0", "", page.toString())
                    }
                }
                it.finishRefresh()
                it.resetNoMoreData()     //恢复上拉状态
            }, 500)
        }
        refreshLayout.setOnLoadMoreListener {
            it.layout.postDelayed({
                // Load-more only raises page. The observer then adds the result instead of
                // clearing.
                page++
                when (state) {
                    1 -> {
                        mViewModel.getBuyRssList(project_id.toInt(), "", page.toString())
                    }
                    2 -> {
                        mViewModel.getSellRssList(project_id.toInt(), "0", "", page.toString())
                    }
                }
                it.finishLoadMore()
            }, 500)
        }
    }

    override fun initData() {
        // Fetched once. Its result fills the tag row through the projectBean observer.
        mViewModel.getProjectBean_2()
        when (state) {
            1 -> {
                mViewModel.getBuyRssList(0, "", page.toString())
            }
            2 -> {
                mViewModel.getSellRssList(0, "0", "", page.toString())
            }
        }

    }

    override fun startObserve() {
        mViewModel.projectBean.observe(this, Observer {
            // Projects are added after the placeholder, so position 0 still means all projects.
            projectListBean.addAll(it.list)
            id_flowlayout.adapter.notifyDataChanged()
            // get(0) is the first child view of the tag row, the "全部" tag. It throws if the row
            // has no children yet.
            id_flowlayout.get(0).isClickable = true

        })
        mViewModel.myBuyRssListBean.observe(this, Observer {
            // Page 1, from the first load, a refresh or a tag tap, replaces the rows. Any later
            // page is added after them.
            if (page == 1) {
                rssList.clear()
            }
            rssList.addAll(it.list)
            buyRebroadAdapter.setList(rssList)

        })

    }
}
