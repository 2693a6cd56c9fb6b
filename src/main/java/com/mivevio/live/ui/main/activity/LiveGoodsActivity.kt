/*
 * Shows a store's live-stream goods as a paged, checkable list and returns the checked items to
 * the caller as JSON. Pages are requested through the view model with curpage, and each response
 * is appended to memberAllList. memberAllList is the same list the member adapter displays, so new
 * pages show up after notifyDataSetChanged. Pull-to-refresh, a successful delete and an "addGoods"
 * event all restart from page 1. The confirm button ends the screen with RESULT_OK and the
 * selection.
 */
package com.mivevio.live.ui.main.activity

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import com.google.gson.Gson
import com.gyf.immersionbar.ImmersionBar
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.mivevio.live.LoginOutEvent
import com.mivevio.live.R
import com.mivevio.live.data.bean.GoodsBean
import com.mivevio.live.ext.clickWithTrigger
import com.mivevio.live.ui.adapter.MemberGoodsAdapter
import com.mivevio.live.ui.adapter.MyGoodsAdapter
import com.mivevio.live.ui.base.BaseVMActivity
import com.mivevio.live.vm.main.GoodsLibraryViewModel
import kotlinx.android.synthetic.main.activity_goods_library.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.androidx.viewmodel.ext.android.getViewModel

class LiveGoodsActivity : BaseVMActivity<GoodsLibraryViewModel>() {

    private var goodsAdapter: MyGoodsAdapter? = null

    /**
     * Manage-mode flag, flipped by the right title button and passed to goodsAdapter.
     */
    private var isControl = false

    /**
     * Assigned in initView; any observer callback that reaches it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var memberGoodsAdapter: MemberGoodsAdapter


    override fun initVM() = getViewModel<GoodsLibraryViewModel>()

    override fun setLayoutId(): Int = R.layout.activity_goods_library

    private var type: Int = 1

    private var projectId: String = ""

    var checkList = mutableListOf<GoodsBean>()

    /**
     * Filled only by the confirm button with the items in memberAllList whose isCheck is true.
     */
    var memberCheckList = mutableListOf<GoodsBean>()

    override fun initView(savedInstanceState: Bundle?) {
        type = intent.getIntExtra("type", 1)
        // The caller must put a "store_id" string extra; without it the non-null assertion throws.
        projectId = intent.getStringExtra("store_id")!!
        titlebar.findViewById<TextView>(R.id.tvRightTitleNavigationBar).visibility = View.GONE
        // The adapter is given memberAllList itself, so the observer's addAll and the refresh's
        // clear change what it shows, and the positions it reports index into this list.
        memberGoodsAdapter = MemberGoodsAdapter(
            true,
            false, memberAllList
        )

        ImmersionBar.with(this)
            .statusBarColor(R.color.white)
            .navigationBarColor(R.color.white)
            .statusBarDarkFont(true)
            .fitsSystemWindows(true)
            .init()
        titlebar.findViewById<AppCompatImageView>(R.id.ivBackNavigationBar).clickWithTrigger {
            onBackPressed()
        }
        titlebar.findViewById<TextView>(R.id.tvRightTitleNavigationBar).setOnClickListener {
            runOnUiThread() {

                // Each tap switches between the two labels and tells goodsAdapter the new mode.
                isControl = !isControl
                if (isControl) {
                    titlebar.findViewById<TextView>(R.id.tvRightTitleNavigationBar).text = "完成"
                } else {
                    titlebar.findViewById<TextView>(R.id.tvRightTitleNavigationBar).text = "管理"
                }

                goodsAdapter!!.setControl(isControl)

            }
        }


        bt_sure.clickWithTrigger {

            // Gathers the selection when confirming, so checks made on any loaded page are
            // included.
            for (bean in memberAllList) {

                if (bean.isCheck) {
                    memberCheckList.add(bean)
                }

            }

            val intent = Intent()
            // The caller receives a JSON array of GoodsBean under the "chooseList" key.
            intent.putExtra("chooseList", Gson().toJson(memberCheckList))
            setResult(RESULT_OK, intent)
            finish()
        }

        refreshLayout.setOnRefreshListener {
            it.layout.postDelayed({
                // page_total is zeroed so the next response sets it again, and the list is cleared
                // so that response starts an empty list.
                curpage = 1
                page_total = 0
                memberAllList.clear()
                mViewModel.getGoodsLive(curpage.toString())
                // The refresh spinner stops once the request is issued, not when its response
                // arrives.
                it.finishRefresh()
                it.resetNoMoreData()
            }, 500)

        }

        refreshLayout.setOnLoadMoreListener {
            it.layout.postDelayed({

                // The page number is raised before the request, so the response observer compares
                // the page just requested against page_total.
                curpage++
                mViewModel.getGoodsLive(curpage.toString())
                it.finishLoadMore()
            }, 500)
        }
        rv_goods.adapter = memberGoodsAdapter

        memberGoodsAdapter.registerListener(object :
            MemberGoodsAdapter.OnItemContorlListner {
            override fun onCheckedListner(position: Int, isAdd: Boolean) {
                // Only the bean's flag changes; the confirm button collects flagged beans later.
                memberAllList[position].isCheck = isAdd
            }

            override fun onDeleteListner(goods_commonid: String) {
                // The outcome comes back through isDel, which refreshes the list on success.
                mViewModel.delGoods(projectId, goods_commonid)
            }

        })
    }

    var page_total = 0
    var curpage = 1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registration here is paired with unregister in onDestroy, so events reach this activity
        // only while it exists.
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun initData() {

        mViewModel.getGoodsLive(curpage.toString())
    }

    // Called when a LoginOutEvent is posted
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLoginOutEvent(event: LoginOutEvent) {

        if (TextUtils.isEmpty(event.msg)) {
            return
        }
        // An empty message is ignored, and of the non-empty messages only "addGoods" reloads the
        // list.
        if ("addGoods" == event.msg) {
            findViewById<SmartRefreshLayout>(R.id.refreshLayout).autoRefresh()
        }

    }

    var allList = mutableListOf<GoodsBean>()
    var memberAllList = mutableListOf<GoodsBean>()


    override fun startObserve() {
        mViewModel.goodsListBean.observe(this) {
            // allList is replaced, not appended, on every goodsListBean emission.
            allList.clear()
            allList.addAll(it.goods_common_list)
            goodsAdapter?.setList(it.goods_common_list)
        }
        mViewModel.liveMemberGoodsListBean.observe(this) {
            // The first response after a reset stores the total. For example, with a total of 3,
            // the page-2 response does nothing here, and the page-3 response matches it and turns
            // off further load-more.
            if (page_total == 0) {
                page_total = it.page_total
            } else {
                if (curpage == page_total) {
                    findViewById<SmartRefreshLayout>(R.id.refreshLayout).setNoMoreData(true)
                }
            }
            memberAllList.addAll(it.goods_list)
            memberGoodsAdapter.notifyDataSetChanged()

        }
        mViewModel.isDel.observe(this) {
            dismissProgressDialog()
            // The list refreshes only when the delete reports true; the progress dialog is
            // dismissed either way.
            if (it) {
                findViewById<SmartRefreshLayout>(R.id.refreshLayout).autoRefresh()
            }
        }
    }
}
