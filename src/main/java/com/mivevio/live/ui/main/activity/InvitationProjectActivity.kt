/*
 * Hosts three ProjectListFragment pages in a ViewPager2 linked to a DslTabLayout. The tab views
 * are inflated from layout_project_tab with titles taken from arr in order. The fragments are
 * added in the same order, so tab i matches page i. A page-change callback posts "main_plaza_cut"
 * on LiveEventBus when the pager comes to rest on the first page after having already rested
 * there. initData is empty, so each fragment loads its own data.
 */
package com.mivevio.live.ui.main.activity

import android.os.Bundle
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2

import com.angcyo.tablayout.DslTabLayout
import com.angcyo.tablayout.delegate2.ViewPager2Delegate
import com.gyf.immersionbar.ImmersionBar
import com.jeremyliao.liveeventbus.LiveEventBus
import com.wwy.android.view.loadpage.BasePageViewForStatus
import com.wwy.android.view.loadpage.SimplePageViewForStatus
import com.mivevio.live.R
import com.mivevio.live.ext.clickWithTrigger
import com.mivevio.live.ext.inflate
import com.mivevio.live.ui.adapter.MyFragmentPagerAdapter
import com.mivevio.live.ui.base.BaseActivity
import com.mivevio.live.ui.main.fragment.ProjectListFragment
import com.mivevio.live.view.coustomview.CustomNavigationBarView

class InvitationProjectActivity : BaseActivity() {
    private val mFragmentList = mutableListOf<Fragment>()
    private val loadPageViewForStatus: BasePageViewForStatus = SimplePageViewForStatus()
    override fun setLayoutId(): Int = R.layout.activity_goods_num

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

        findViewById<ViewPager2>(R.id.vpMainProject).run {
            // Constructing ViewPager2Delegate with the pager and tlMainProject links the two. The
            // instance itself is not kept.
            ViewPager2Delegate(this, this@InvitationProjectActivity.findViewById(R.id.tlMainProject))
        }
        findViewById<ViewPager2>(R.id.vpMainProject).registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            // currentPosition follows onPageScrolled. oldPosition holds the position at the last
            // idle state.
            private var currentPosition = 0
            private var oldPosition = 0//上一次的currentPosition
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
                currentPosition = position

            }

            override fun onPageScrollStateChanged(state: Int) {
                //ViewPager2滚动状态SCROLL_STATE_IDLE-静息状态-0，SCROLL_STATE_DRAGGING-拖拽状态-1，SCROLL_STATE_SETTLING-界面自主滚动状态-2
                if (ViewPager2.SCROLL_STATE_IDLE == state && currentPosition == oldPosition && currentPosition == 0) {
                    LiveEventBus.get<String>("main_plaza_cut").post("")
                }
                // Recorded after the check, so the check compares against the previous idle
                // position.
                if (ViewPager2.SCROLL_STATE_IDLE == state) {
                    oldPosition = currentPosition
                }
            }
        })
        val arr = arrayListOf("已关联","审核中", "已拒绝")
        for (s in arr) {
            val tabView =
                findViewById<DslTabLayout>(R.id.tlMainProject).inflate(
                    R.layout.layout_project_tab,
                    false
                )
            val tabLayoutTitle = tabView.findViewById<TextView>(R.id.tvTabLayoutTitle)
            // The title is set only if the inflated tab contains tvTabLayoutTitle.
            if (tabLayoutTitle != null) {
                tabLayoutTitle.text = s
            }
            findViewById<DslTabLayout>(R.id.tlMainProject).addView(tabView)
        }

        // The arguments "1", "0" and "2" pair by index with the three titles in arr.
        mFragmentList.add(ProjectListFragment("1"))
        mFragmentList.add(ProjectListFragment("0"))
        mFragmentList.add(ProjectListFragment("2"))

        findViewById<ViewPager2>(R.id.vpMainProject).adapter =
            MyFragmentPagerAdapter(this@InvitationProjectActivity, mFragmentList)
    }
    override fun initData() {
    }
}
