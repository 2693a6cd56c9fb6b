/*
 * Lists the user's projects in a two-column grid with pull-to-refresh and load-more, and acts on a
 * tapped project according to the "type" Intent extra. With type 1 it opens the goods library for
 * that project. With type 2 it works as a picker and returns the chosen project's id and title to
 * the calling screen. Paging follows the page field: refresh resets it to 1, load-more increments
 * it, and the projectBean observer clears or appends mProjectList based on it.
 */
package com.mivevio.live.ui.main.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle

import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.gyf.immersionbar.ImmersionBar
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.mivevio.live.R
import com.mivevio.live.data.bean.ProjectListBean
import com.mivevio.live.ext.clickWithTrigger
import com.mivevio.live.ui.adapter.MyProjectAdapter
import com.mivevio.live.ui.base.BaseVMActivity
import com.mivevio.live.view.coustomview.CustomNavigationBarView
import com.mivevio.live.vm.main.MyProjectViewModel

import org.jetbrains.anko.startActivity
import org.koin.androidx.viewmodel.ext.android.getViewModel

    /**
     * @Description: 我的项目
     */
    class MyProjectActivity: BaseVMActivity<MyProjectViewModel>(){

        private var myProjectAdapter: MyProjectAdapter = MyProjectAdapter()
        /**
         * Defaults to 1 when the Intent has no "type" extra. Any value other than 1 or 2 makes
         * item taps do nothing.
         */
        private var type = 1
        var page = 1
        private val mProjectList: ArrayList<ProjectListBean> =
            ArrayList<ProjectListBean>()

        override fun setLayoutId(): Int {
            return R.layout.activity_my_project
        }

        override fun initImmersionBar() {
            ImmersionBar.with(this).statusBarColor(R.color.white)
                .navigationBarColor(R.color.white)
                .statusBarDarkFont(true)
                .fitsSystemWindows(true).init()
        }
        override fun initView(savedInstanceState: Bundle?) {
            type = intent.getIntExtra("type",1)
            val titlebar = findViewById<CustomNavigationBarView>(R.id.titlebar)

            titlebar.findViewById<AppCompatImageView>(R.id.ivBackNavigationBar)
                .clickWithTrigger {
                    onBackPressed()
                }
            findViewById<SmartRefreshLayout>(R.id.refreshLayout).setEnableLoadMore(true)
            findViewById<RecyclerView>(R.id.rv_my_project).layoutManager = GridLayoutManager(this,2)
            findViewById<RecyclerView>(R.id.rv_my_project).adapter = myProjectAdapter

            // position indexes myProjectAdapter.data, which holds the rows last passed to setList.
            myProjectAdapter.setOnItemClickListener { adapter, view, position ->
                when(type){
                    1->{
                        // Forwards type and passes the tapped project's project_id under the key
                        // "ip_id".
                        startActivity<GoodsLibraryActivity>(
                            "type" to type,
                            "ip_id" to myProjectAdapter.data[position].project_id
                        )
                    }
                    2->{
                        // The caller gets "project_id" and "project_name" with RESULT_OK, but only
                        // if it started this screen for a result.
                        val intent = Intent();
                        intent.putExtra("project_id",myProjectAdapter.data[position].project_id)
                        intent.putExtra("project_name",myProjectAdapter.data[position].project_title)
                        setResult(Activity.RESULT_OK,intent)
                        finish()
                    }
                }
            }

            findViewById<SmartRefreshLayout>(R.id.refreshLayout).setEnableAutoLoadMore(true)
            findViewById<SmartRefreshLayout>(R.id.refreshLayout).setOnRefreshListener {
                it.layout.postDelayed({
                    page = 1
                    mViewModel.getProjectBean(page.toString())
                    // The refresh and load-more indicators stop right after the request is issued,
                    // not when the response arrives.
                    it.finishRefresh()
                    // Clears any no-more-data state so that load-more works again after a refresh.
                    it.resetNoMoreData()
                }, 500)
            }

            findViewById<SmartRefreshLayout>(R.id.refreshLayout).setOnLoadMoreListener {
                it.layout.postDelayed({
                    page++
                    mViewModel.getProjectBean(page.toString())
                    // Load-more fires automatically near the list end because auto load-more is
                    // enabled above.
                    it.finishLoadMore()
                }, 500)
            }
        }

        override fun initData() {
            mViewModel.getProjectBean(page.toString())
        }
        override fun initVM(): MyProjectViewModel {
            return getViewModel<MyProjectViewModel>()
        }
        override fun startObserve() {
            mViewModel.projectBean.observe(this) {
                // Responses for a page beyond page_total are ignored. For example, with page_total
                // 2, a load-more that raises page to 3 leaves the list unchanged.
                if (it.page_total >= page) {
                    // Page 1 replaces all rows, and later pages are appended to them.
                    if (page == 1) {
                        mProjectList.clear()
                    }
                    mProjectList.addAll(it.list)
                    myProjectAdapter.setList(mProjectList)
                }
            }
        }
    }
