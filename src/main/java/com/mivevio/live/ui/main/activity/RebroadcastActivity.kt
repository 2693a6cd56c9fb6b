/*
 * Sets up a screen with a title bar and two tabs bound to a ViewPager2, which shows two
 * MyBuyRSSResFragment pages. The pages are built with the arguments 1 and 2. ViewPager2Delegate
 * links the tab layout to the pager. Tab views are added in the same order as the fragments, so
 * each tab index matches its page index. A page-change callback posts an empty string on the
 * "main_plaza_cut" LiveEventBus key when a scroll settles on page 0 without the page having
 * changed.
 */
package com.mivevio.live.ui.main.activity

import android.os.Bundle
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.angcyo.tablayout.delegate2.ViewPager2Delegate
import com.gyf.immersionbar.ImmersionBar
import com.jeremyliao.liveeventbus.LiveEventBus
import com.mivevio.live.R
import com.mivevio.live.ext.clickWithTrigger
import com.mivevio.live.ext.inflate
import com.mivevio.live.ui.adapter.MyFragmentPagerAdapter
import com.mivevio.live.ui.base.BaseActivity
import com.mivevio.live.ui.main.fragment.MyBuyRSSResFragment
import kotlinx.android.synthetic.main.activity_rebroadcast.*
import kotlinx.android.synthetic.main.layout_project_tab.view.*

//录播
class RebroadcastActivity : BaseActivity() {
    // Filled in initView before the adapter is created, so the list order sets the page order.
    private val mFragmentList:MutableList<Fragment> =ArrayList()

    override fun setLayoutId(): Int {
        return R.layout.activity_rebroadcast
    }

    override fun initView(savedInstanceState: Bundle?) {

        ImmersionBar.with(this)
            .statusBarColor(R.color.white)
            .navigationBarColor(R.color.white)
            .statusBarDarkFont(true)
            .fitsSystemWindows(true)
            .init()
        //导航条返回按钮
        titlebar.findViewById<AppCompatImageView>(R.id.ivBackNavigationBar).clickWithTrigger {
            onBackPressed()
        }
        ViewPager2Delegate(vpMainProject, tlMainProject)

        // onPageScrolled keeps only the latest position, and each idle state compares it with the
        // page where the previous idle state settled.
        vpMainProject.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {

            private var currentPosition: Int = 0
            private var oldPosition: Int = 0

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
                this.currentPosition = position
            }

            override fun onPageScrollStateChanged(state: Int) {
                if (state == ViewPager2.SCROLL_STATE_IDLE) {
                    // For example, on page 0 a short drag that is released gives current 0 and old
                    // 0, so the event is posted. A swipe from 0 to 1 gives current 1 and old 0, so
                    // nothing is posted. Both start at 0, so the first settle on page 0 also
                    // posts.
                    if (currentPosition == oldPosition) {
                        if (currentPosition == 0) {
                            LiveEventBus.get<String>("main_plaza_cut").post("")
                        }
                    }
                    // Updated on every idle state, so the next comparison is against the last
                    // settled page.
                    oldPosition = currentPosition
                }
            }
        })

        //标题
        val mTitles: MutableList<String> = mutableListOf("我的购买记录", "粉丝购买记录")
        // Each tab view is inflated without attaching it and then added in title order, so the
        // title count must match the fragment count.
        mTitles.forEach {
            tlMainProject.addView(tlMainProject.inflate(R.layout.layout_project_tab, false).apply {
                tvTabLayoutTitle?.text = it
            })
        }
        // Only the constructor argument differs between the two pages: 1 for the first tab and 2
        // for the second.
        mFragmentList.add(MyBuyRSSResFragment(1))
        mFragmentList.add(MyBuyRSSResFragment(2))

        val mFragmentAdapter =  MyFragmentPagerAdapter(this,mFragmentList)
        vpMainProject.adapter = mFragmentAdapter
    }

    override fun initData() {

    }

}
