/*
 * Shows a three-tab pager of MySotreFragment pages, each given a "Status" argument chosen from its
 * tab's label, under a title bar whose right text opens StoreActivity and whose left text goes
 * back. initView first joins the ViewPager2 and the DslTabLayout, then registers a page callback.
 * It then adds one tab view and one fragment per label in the same loop, so tab i and page i
 * always match. The callback keeps its own positions and posts an empty string on the
 * "main_plaza_cut" LiveEventBus key when the pager settles on the first page again.
 */
package com.mivevio.live.ui.main.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.angcyo.tablayout.DslTabLayout
import com.angcyo.tablayout.delegate2.ViewPager2Delegate
import com.gyf.immersionbar.ImmersionBar
import com.jeremyliao.liveeventbus.LiveEventBus
import com.wwy.android.view.loadpage.BasePageViewForStatus
import com.wwy.android.view.loadpage.SimplePageViewForStatus
import com.mivevio.live.R
import com.mivevio.live.ext.inflate
import com.mivevio.live.ui.adapter.MyFragmentPagerAdapter
import com.mivevio.live.ui.base.BaseActivity
import com.mivevio.live.ui.main.fragment.MySotreFragment
import com.mivevio.live.view.coustomview.CustomNavigationBarView

class MyStoreActivity : BaseActivity() {
    /**
     * Read only inside the click listener on the right title text, which can fire only once the
     * activity is showing, so the assignment in onCreate has run by then.
     */
    private lateinit var mContext: Context
    private val mFragmentList = mutableListOf<Fragment>()
    private val loadPageViewForStatus: BasePageViewForStatus = SimplePageViewForStatus()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mContext = this
    }

    override fun setLayoutId(): Int {
        return R.layout.activity_my_store
    }

    override fun initView(savedInstanceState: Bundle?) {
        ImmersionBar.with(this).statusBarColor(R.color.white)
            .statusBarDarkFont(true).navigationBarColor(R.color.white).fitsSystemWindows(true)
            .init()
        // Created before any tab or page exists; the delegate ties tab selection to page
        // scrolling, and the tabs added below and the adapter set at the end keep the same order.
        ViewPager2Delegate(findViewById(R.id.vpMainProject), findViewById(R.id.tlMainProject))


        findViewById<CustomNavigationBarView>(R.id.titlebar).findViewById<TextView>(R.id.tvRightTitleNavigationBar)
            .setOnClickListener {
                startActivity(Intent(mContext, StoreActivity::class.java))
            }
        findViewById<CustomNavigationBarView>(R.id.titlebar).findViewById<TextView>(R.id.tvLeftTitleNavigationBar)
            .setOnClickListener {
                onBackPressed()
            }
        findViewById<ViewPager2>(R.id.vpMainProject).registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            private var currentPosition = 0
            private var oldPosition = 0

            // position is the page at the left edge of what is visible, so during a drag from page
            // 0 toward page 1 it stays 0 until page 1 fills the view.
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                currentPosition = position
            }

            override fun onPageScrollStateChanged(state: Int) {
                if (state == ViewPager2.SCROLL_STATE_IDLE) {
                    // Posts only when both the settled page and the previously settled page are 0.
                    // A short drag on page 0 that snaps back leaves 0 and 0, so the refresh fires.
                    // A swipe from 0 to 1 gives 1 and 0, so nothing is posted and oldPosition
                    // becomes 1.
                    if (currentPosition == oldPosition && currentPosition == 0) {
                        //刷新
                        LiveEventBus.get<String>("main_plaza_cut").post("")
                    }
                    oldPosition = currentPosition
                }
            }
        })

        val mColourLabelList = mutableListOf("已关联", "审核中", "已拒绝")

        for (i in mColourLabelList.indices) {
            // Inflated with attachToRoot false and then added with addView on a later line, so
            // each label yields exactly one tab.
            val mTabView: View = findViewById<DslTabLayout>(R.id.tlMainProject).inflate(
                R.layout.layout_project_tab,
                false
            )
            mTabView.findViewById<TextView>(R.id.tvTabLayoutTitle)?.text = mColourLabelList[i]
            findViewById<DslTabLayout>(R.id.tlMainProject).addView(mTabView)
            val tabFragment = MySotreFragment()
            val mBundle = Bundle()
            // The first label maps to Status "1", the second to "0", and any other label, here the
            // third, to "2". The match is on the label text, so renaming a label in the list
            // changes which Status its page gets.
            if (mColourLabelList[i] == "已关联"){
                mBundle.putString("Status","1")
            }else if (mColourLabelList[i] == "审核中"){
                mBundle.putString("Status","0")
            }else{
                mBundle.putString("Status","2")
            }
            tabFragment.arguments = mBundle
            mFragmentList.add(tabFragment)
        }
        // The adapter receives the fragments in label order, which matches the order of the tabs
        // built above.
        findViewById<ViewPager2>(R.id.vpMainProject).setAdapter(
            MyFragmentPagerAdapter(
                this,
                mFragmentList
            )
        )
    }

    override fun initData() {

    }
}
