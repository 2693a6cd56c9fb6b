/*
 * Shows three order tabs for the room passed in the "roomId" intent extra, each page an
 * OrderNumFragment built from its tab index and that room id. The ViewPager2 and DslTabLayout are
 * joined by a ViewPager2Delegate first, tabs are added from the label list, and the adapter is set
 * last. A page callback posts an empty string on "main_plaza_cut" when the pager settles on the
 * first page after already having been there.
 */
package com.mivevio.live.ui.main.activity

import android.os.Bundle
import android.view.View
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
import com.mivevio.live.ui.main.fragment.OrderNumFragment
import com.mivevio.live.view.coustomview.CustomNavigationBarView

class OrderNumActivity : BaseActivity() {
    private val mFragmentList = mutableListOf<Fragment>()
    private val loadPageViewForStatus: BasePageViewForStatus = SimplePageViewForStatus()
    /**
     * Empty until initView reads the intent extra, then passed unchanged to every page.
     */
    private var roomId = ""
    override fun setLayoutId(): Int {
        return R.layout.activity_goods_num
    }

    override fun initView(savedInstanceState: Bundle?) {
        ImmersionBar.with(this).statusBarColor(R.color.white)
                .navigationBarColor(R.color.white)
                .statusBarDarkFont(true).fitsSystemWindows(true)
                .init()
        findViewById<CustomNavigationBarView>(R.id.titlebar).findViewById<AppCompatImageView>(R.id.ivBackNavigationBar).clickWithTrigger {
            onBackPressed()
        }
        ViewPager2Delegate(findViewById(R.id.vpMainProject), findViewById(R.id.tlMainProject))
        findViewById<ViewPager2>(R.id.vpMainProject).registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            private var currentPosition = 0
            private var oldPosition = 0

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                currentPosition = position
            }

            override fun onPageScrollStateChanged(state: Int) {
                if (state == ViewPager2.SCROLL_STATE_IDLE) {
                    // Fires only when a settle on page 0 follows an earlier settle on page 0, such
                    // as a drag that snaps back. Moving from 0 to 2 leaves oldPosition at 2 and
                    // posts nothing.
                    if (currentPosition == oldPosition && currentPosition == 0) {
                        //刷新
                        LiveEventBus.get<String>("main_plaza_cut").post("")
                    }
                    oldPosition = currentPosition
                }
            }
        })

        // The screen needs this extra: if the intent has no "roomId", the non-null assertion
        // throws before any tab or page is built.
        roomId = intent.getStringExtra("roomId")!!

        val colourLabelList = mutableListOf<String>("全部订单","未结算","已结算")

        for (element in colourLabelList) {
            val mTabView: View = findViewById<DslTabLayout>(R.id.tlMainProject).inflate(
                R.layout.layout_project_tab,
                false
            )
            mTabView.findViewById<TextView>(R.id.tvTabLayoutTitle)?.text = element
            findViewById<DslTabLayout>(R.id.tlMainProject).addView(mTabView)
        }

        // Indices 0, 1 and 2 pair with the three labels in list order. This range and the label
        // list must stay the same length so that tab i shows page i.
        for (i in 0..2) {
            val tabFragment = OrderNumFragment(i,roomId)
            mFragmentList.add(tabFragment)
        }
        findViewById<ViewPager2>(R.id.vpMainProject).setAdapter(MyFragmentPagerAdapter(this, mFragmentList))
    }

    override fun initData() {

    }


}
