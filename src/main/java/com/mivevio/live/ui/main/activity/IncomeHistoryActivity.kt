/*
 * Shows the user's withdrawal history as a paged list with pull-to-refresh and load-more. initData
 * asks the view model for page 1. The refresh and load-more listeners reset or advance curpage and
 * request again after a 500 ms delay. The single historyBean observer handles every response: it
 * rebuilds or extends mHistoryList, redraws the adapter, stops both loading indicators, and turns
 * off load-more on the last page. The activity also registers with EventBus between onCreate and
 * onDestroy so that a LoginOutEvent can close it.
 */
package com.mivevio.live.ui.main.activity

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.gyf.immersionbar.ImmersionBar
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.wwy.android.view.loadpage.BasePageViewForStatus
import com.wwy.android.view.loadpage.SimplePageViewForStatus
import com.mivevio.live.LoginOutEvent
import com.mivevio.live.R
import com.mivevio.live.data.bean.WithdrawHistoryItem
import com.mivevio.live.ext.clickWithTrigger
import com.mivevio.live.ui.base.BaseVMActivity
import com.mivevio.live.util.AppDateUtil as DateUtil
import com.mivevio.live.view.coustomview.CustomNavigationBarView
import com.mivevio.live.vm.main.WithdrawHistoryListViewModel

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.androidx.viewmodel.ext.android.getViewModel

class IncomeHistoryActivity : BaseVMActivity<WithdrawHistoryListViewModel>() {

    /**
     * Page number sent as a string to getHistory. The observer also reads it: at 1 a response
     * replaces the list, above 1 it appends. For example, after two load-mores it is 3 and the
     * results are added to the end.
     */
    var curpage = 1
    private val mFragmentList = mutableListOf<Fragment>()
    private val loadPageViewForStatus: BasePageViewForStatus = SimplePageViewForStatus()
    private var mAdapt = IncomeHistoryAdapt()
    /**
     * Holds every page loaded so far. The adapter's cards points at this same list, so items added
     * here show up once the adapter is notified.
     */
    private val mHistoryList= mutableListOf<WithdrawHistoryItem>()

    override fun initVM(): WithdrawHistoryListViewModel {
        return getViewModel()
    }

    override fun startObserve() {
        mViewModel.historyBean.observe(this){
            // The list is cleared only on page 1, so a refresh replaces the rows instead of
            // repeating them.
            if (1 == curpage) mHistoryList.clear()
            mHistoryList.addAll(it.log_list)
            mAdapt.cards = mHistoryList
            mAdapt.notifyDataSetChanged()
            // Both indicators are finished because the same observer serves the refresh path and
            // the load-more path.
            findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishRefresh()
            findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishLoadMore()
            // Uses the page numbers returned by the server rather than the field. For example,
            // page_total 3 and curpage 3 mark the end, so no further load-more is triggered.
            if (it.page_info.page_total == it.page_info.curpage) {
                findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishLoadMoreWithNoMoreData()
            }
        }

    }

    override fun initData() {
        mViewModel.getHistory(curpage.toString())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registering here is paired with unregistering in onDestroy, and it is what lets
        // onLoginOutEvent receive events.
        EventBus.getDefault().register(this)
    }

    override fun setLayoutId(): Int = R.layout.activity_income_history

    override fun initView(savedInstanceState: Bundle?) {
        //状态栏
        ImmersionBar.with(this)
            .statusBarColor(R.color.white)
            .navigationBarColor(R.color.white)
            .statusBarDarkFont(true)
            .fitsSystemWindows(true)
            .init()

        //标题栏
        findViewById<CustomNavigationBarView>(R.id.titlebar).findViewById<AppCompatImageView>(R.id.ivBackNavigationBar)
            .clickWithTrigger {
                onBackPressed()
            }

        //列表
        findViewById<RecyclerView>(R.id.recyclerview).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.recyclerview).adapter = mAdapt

        findViewById<SmartRefreshLayout>(R.id.refreshLayout).setEnableAutoLoadMore(true)
        findViewById<SmartRefreshLayout>(R.id.refreshLayout).setOnRefreshListener {
            // curpage is reset inside the delayed runnable, so it changes only when the request
            // actually goes out, 500 ms after the gesture.
            it.layout.postDelayed(Runnable {
                curpage = 1
                mViewModel.getHistory(curpage.toString())
            }, 500)
        }

        findViewById<SmartRefreshLayout>(R.id.refreshLayout).setOnLoadMoreListener {
            it.layout.postDelayed(Runnable {
                // Incremented before the call, so after page n has loaded the request asks for
                // page n+1.
                curpage++
                mViewModel.getHistory(curpage.toString())
            }, 500)
        }
    }

    class IncomeHistoryAdapt() : RecyclerView.Adapter<IncomeHistoryAdapt.ViewHolder>() {

        /**
         * Null until the first response arrives. Until then getItemCount returns 0 and
         * onBindViewHolder binds nothing.
         */
        var cards: List<WithdrawHistoryItem>? = null
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val itemView = LayoutInflater.from(parent.context).inflate(
                R.layout.cell_withdraw_history,
                parent,
                false
            )
            return ViewHolder(itemView)
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            if (cards != null) {
                val card = cards!![position]
                // pdc_add_time is formatted as a "yyyy/MM/dd HH:mm" string by DateUtil.
                holder.date_text.text = DateUtil.timeStamp2Date(card.pdc_add_time, "yyyy/MM/dd HH:mm")
                holder.price_text.text = "￥" + card.pdc_amount
            }
        }

        override fun getItemCount(): Int {
            return cards?.size ?: 0
        }

        class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            val date_text: TextView = itemView.findViewById(R.id.date_text)
            val price_text: TextView = itemView.findViewById(R.id.price_text)
        }
    }


    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLoginOutEvent(event: LoginOutEvent) {
        // A null or empty msg is ignored. Only the exact value "replay" closes this screen.
        if (TextUtils.isEmpty(event.msg)) return
        if ("replay" == event.msg) {
            finish()
        }
    }
}
