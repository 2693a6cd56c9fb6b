/*
 * Shows a paged goods list in one of three modes chosen by the "type" extra: 1 manages the
 * project's own goods through MyGoodsAdapter, while 0 and 2 list goods through MemberGoodsAdapter
 * so the user can tick items and send them back. initView picks the adapter and wires the title
 * bar, bottom button, pull-to-refresh and item listeners. initData asks the view model for the
 * page held in page, and startObserve folds each answer into allList or memberAllList. Refresh and
 * load-more only change page and call initData, so the observers read page to decide between
 * replacing and appending. An EventBus "addGoods" message triggers a refresh.
 */
package com.mivevio.live.ui.main.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.TextView

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView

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
import com.mivevio.live.view.coustomview.CustomNavigationBarView
import com.mivevio.live.vm.main.GoodsLibraryViewModel

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.jetbrains.anko.startActivity
import org.koin.androidx.viewmodel.ext.android.getViewModel

class GoodsLibraryActivity : BaseVMActivity<GoodsLibraryViewModel>() {
    /**
     * Whether the list is in manage mode; the right title text toggles it and passes it to
     * goodsAdapter.
     */
    private var isControl: Boolean = false
    /**
     * Page number sent to the view model as a string; it starts at 1, goes back to 1 on refresh
     * and after a delete, and rises by one on load-more.
     */
    var page: Int = 1
    /**
     * Mode read from the intent, defaulting to 1: 0 or 2 means selection and 1 means the project's
     * own goods.
     */
    private var type = 1
    var projectId: String = ""
    private var goodsAdapter: MyGoodsAdapter? = null
    private var memberGoodsAdapter: MemberGoodsAdapter? = null

    var checkList: MutableList<GoodsBean> = mutableListOf()
    var allList: MutableList<GoodsBean> = mutableListOf()
    /**
     * Filled only when the bottom button is pressed in mode 0 or 2, then sent back as JSON.
     */
    var memberCheckList: MutableList<GoodsBean> = mutableListOf()
    /**
     * Backing list given to memberGoodsAdapter, so positions from the member listener index into
     * it.
     */
    var memberAllList: MutableList<GoodsBean> = mutableListOf()

    override fun initVM(): GoodsLibraryViewModel = getViewModel()

    override fun setLayoutId(): Int = R.layout.activity_goods_library

    override fun initView(savedInstanceState: Bundle?) {
        type = intent.getIntExtra("type", 1)
        // The caller must pass "ip_id"; without it this line throws at startup.
        projectId = intent.getStringExtra("ip_id")!!
        // Only one of the two adapters is created, and the later !! calls depend on that: modes 0
        // and 2 get memberGoodsAdapter and hide the right title, and any other value gets
        // goodsAdapter.
        if (type == 2) {
            //主播商品库
            findViewById<CustomNavigationBarView>(R.id.titlebar).findViewById<TextView>(R.id.tvRightTitleNavigationBar).visibility = View.GONE
            memberGoodsAdapter = MemberGoodsAdapter(true, false, memberAllList)
        } else if (type == 0) {
            findViewById<CustomNavigationBarView>(R.id.titlebar).findViewById<TextView>(R.id.tvRightTitleNavigationBar).visibility = View.GONE
            memberGoodsAdapter = MemberGoodsAdapter(true, false, memberAllList)
        } else {
            //添加商品
            findViewById<AppCompatButton>(R.id.bt_sure).text = "添加商品"
            goodsAdapter = MyGoodsAdapter(false, false)
        }

        //状态栏、底部导航栏颜色
        ImmersionBar.with(this)
            .statusBarColor(R.color.white)
            .navigationBarColor(R.color.white)
            .statusBarDarkFont(true)
            .fitsSystemWindows(true).init()
        findViewById<CustomNavigationBarView>(R.id.titlebar).findViewById<AppCompatImageView>(R.id.ivBackNavigationBar).clickWithTrigger {
            onBackPressed()
        }
        // The right title stays visible only outside modes 0 and 2, so goodsAdapter exists
        // whenever it can be clicked.
        findViewById<CustomNavigationBarView>(R.id.titlebar).findViewById<TextView>(R.id.tvRightTitleNavigationBar).setOnClickListener {
            runOnUiThread {
                isControl = !isControl
                if (isControl) {
                    findViewById<CustomNavigationBarView>(R.id.titlebar).findViewById<TextView>(R.id.tvRightTitleNavigationBar).text = "完成"
                } else {
                    findViewById<CustomNavigationBarView>(R.id.titlebar).findViewById<TextView>(R.id.tvRightTitleNavigationBar).text = "管理"
                }
                goodsAdapter!!.setControl(isControl)
            }
        }

        // Mode 1 opens AddGoodsActivity for the same project, modes 0 and 2 return the ticked
        // items, and any other mode does nothing.
        findViewById<AppCompatButton>(R.id.bt_sure).clickWithTrigger {
            when (type) {
                1 -> {
                    //添加商品
                    startActivity<AddGoodsActivity>("ip_id" to projectId)
                }
                2 -> {
                    //返回选中商品
                    memberAllList.forEach {
                        if (it.isCheck == true) {
                            memberCheckList.add(it)
                        }
                    }
                    val intent = Intent()
                    // The selection goes back as a JSON array under "chooseList"; with nothing
                    // ticked it is an empty array.
                    intent.putExtra("chooseList", Gson().toJson(memberCheckList))
                    setResult(Activity.RESULT_OK, intent)
                    finish()//销毁当前活动
                }
                0 -> {
                    //返回选中商品
                    memberAllList.forEach {
                        if (it.isCheck == true) {
                            memberCheckList.add(it)
                        }
                    }
                    val intent = Intent()
                    intent.putExtra("chooseList", Gson().toJson(memberCheckList))
                    setResult(Activity.RESULT_OK, intent)
                    finish()//销毁当前活动
                }
            }
        }

        findViewById<SmartRefreshLayout>(R.id.refreshLayout).apply {
            setOnRefreshListener {
                // After 500 ms, page goes back to 1 so the observer clears the list, and the
                // no-more-data flag is reset. finishRefresh runs right after the request is made,
                // not when the data arrives.
                it.layout.postDelayed({
                    page = 1
                    initData()
                    it.finishRefresh()
                    it.resetNoMoreData()
                }, 500)
            }
            setOnLoadMoreListener {
                // Example: on page 2, a load-more sets page to 3 and requests it, and the observer
                // appends the result because page is not 1.
                it.layout.postDelayed({
                    page++
                    initData()
                    it.finishLoadMore()
                }, 500)
            }
        }

        val rvGoods = findViewById<RecyclerView>(R.id.rv_goods)
        // Each listener indexes the list its adapter was given, so a position must match that
        // list's order.
        if (type == 2 || type == 0) {
            memberGoodsAdapter!!.registerListener(object : MemberGoodsAdapter.OnItemContorlListner {
                override fun onCheckedListner(position: Int, isAdd: Boolean) {
                    //记录选择商品
                    val goodsBean = memberAllList[position]
                    goodsBean.isCheck = isAdd
                }

                override fun onDeleteListner(goods_commonid: String) {
                    mViewModel.delGoods(projectId, goods_commonid)
                }
            })
            rvGoods.adapter = memberGoodsAdapter
        } else {
            goodsAdapter!!.registerListener(object : MyGoodsAdapter.OnItemContorlListner {
                override fun onCheckedListner(position: Int, isAdd: Boolean) {
                    //记录选择商品
                    val goodsBean = allList[position]
                    goodsBean.isCheck = isAdd
                }

                override fun onDeleteListner(goods_commonid: String) {
                    // The isDel observer closes this dialog.
                    showProgressDialog(R.string.deleting)
                    mViewModel.delGoods(projectId, goods_commonid)
                }
            })
            rvGoods.adapter = goodsAdapter
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered for the activity's lifetime so onLoginOutEvent receives posts; onDestroy
        // unregisters it.
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun initData() {
        // Picks the request by mode, and only mode 1 sends projectId. A type outside 0 to 2 loads
        // nothing.
        if (type == 2) {
            //主播商品库
            mViewModel.getLiveMemberGoods(page.toString())
        } else if (type == 1) {
            //商品库
            mViewModel.getGoodsList(page.toString(), projectId)
        } else if (type == 0) {
            mViewModel.getGoodsLive(page.toString())
        }
    }

    /**
     * 事件通知监听，收到 addGoods 时刷新列表
     * @param event LoginOutEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLoginOutEvent(event: LoginOutEvent) {
        // Empty or null messages are ignored and only "addGoods" acts. autoRefresh runs the
        // refresh listener, which reloads page 1.
        if (TextUtils.isEmpty(event.msg)) return
        if ("addGoods" == event.msg) {
            findViewById<SmartRefreshLayout>(R.id.refreshLayout).autoRefresh()
        }
    }

    /**
     * 观察者
     */
    override fun startObserve() {
        //商品库
        mViewModel.goodsListBean.observe(this, {
            // The first page replaces the contents and later pages append. The adapter is given
            // the whole of allList, so allList stays index-aligned with it for onCheckedListner.
            if (page == 1) allList.clear()
            allList.addAll(it.goods_common_list)
            goodsAdapter!!.setList(allList)
        })
        //主播商品库
        mViewModel.liveMemberGoodsListBean.observe(this, {
            // Follows the same replace-or-append rule for the member list, which
            // memberGoodsAdapter and the bottom button both read.
            if (page == 1) memberAllList.clear()
            memberAllList.addAll(it.goods_list)
            memberGoodsAdapter!!.setList(memberAllList)
        })
        //删除商品
        mViewModel.isDel.observe(this, {
            // Closes the dialog whether or not the delete succeeded.
            dismissProgressDialog()
            if (it) {
                // After a successful delete, the list is loaded again from the first page.
                page = 1
                mViewModel.getGoodsList(page.toString(), projectId)
            }
        })
    }
}
