/*
 * Shows three titled tabs over a ViewPager2 whose pages are each a new GoodsNumFragment, and
 * ViewPager2Delegate keeps the tab layout and the pager in step. A page-change callback tracks
 * where the pager comes to rest. When a scroll ends on the first page without the page changing,
 * it posts an empty string on the "main_plaza_cut" LiveEventBus channel. Tabs and fragments are
 * added in the same loop, so tab i matches fragment i, and the adapter is set after the loop.
 */
package com.mivevio.live.ui.main.activity

import android.os.Bundle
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
import com.mivevio.live.ui.main.fragment.GoodsNumFragment

class GoodsNumActivity : BaseActivity() {
    private val mFragmentList = mutableListOf<Fragment>()
    private val loadPageViewForStatus: BasePageViewForStatus = SimplePageViewForStatus()

    override fun setLayoutId(): Int = R.layout.activity_goods_num

    override fun initView(savedInstanceState: Bundle?) {
        ImmersionBar.with(this)
            .statusBarColor(R.color.white)
            .navigationBarColor(R.color.white)
            .statusBarDarkFont(true)
            .fitsSystemWindows(true)
            .init()

        ViewPager2Delegate(findViewById(R.id.vpMainProject), findViewById(R.id.tlMainProject))
        findViewById<ViewPager2>(R.id.vpMainProject).registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {

            // Last position reported by onPageScrolled, which fires many times during a drag.
            private var currentPosition = 0
            // Page where the pager last came to rest; both positions start at 0.
            private var oldPosition = 0

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
                currentPosition = position
            }

            override fun onPageScrollStateChanged(state: Int) {
                if (state == ViewPager2.SCROLL_STATE_IDLE) { // 当页面变为空闲状态
                    // 停留在第一页且未切换页面时发送通知
                    if (currentPosition == oldPosition && currentPosition == 0) {
                        // Example: a drag on page 0 that settles back on 0 leaves both values at
                        // 0, so the post fires. A swipe from page 1 to 0 does not fire it, because
                        // oldPosition was still 1.
                        LiveEventBus.get<String>("main_plaza_cut").post("")
                    }
                    // 记录上次停留的页面
                    oldPosition = currentPosition
                }
            }
        })


        val list = mutableListOf("全部商品", "剩余商品", "售罄商品")
            list.forEach { title ->
                findViewById<DslTabLayout>(R.id.tlMainProject).addView(
                    inflate(
                        findViewById(R.id.tlMainProject),
                        R.layout.layout_project_tab,
                        false
                    ).apply {
                        val tvTabLayoutTitle = this.findViewById<TextView?>(R.id.tvTabLayoutTitle)
                        tvTabLayoutTitle?.let {
                            it.text = title
                        }
                    }
                )
                // One fragment is added per title, in step with its tab view.
                mFragmentList.add(GoodsNumFragment())

            }
        // The adapter is set after the loop so it receives all three fragments.
        findViewById<ViewPager2>(R.id.vpMainProject).adapter =
            MyFragmentPagerAdapter(this, mFragmentList)
    }

    override fun initData() {
    }
}
