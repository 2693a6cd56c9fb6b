/*
 * Shows a three-tab library of RebroadLibFragment pages for the project named by the "projectId"
 * extra. It closes itself when a LoginOutEvent with the message "replay" arrives on the greenrobot
 * EventBus. The activity is registered with EventBus from onCreate until onDestroy, so the
 * subscriber only runs during that span. initView links pager and tabs, adds one tab per label and
 * one fragment per tab, and registers the same "main_plaza_cut" refresh callback as the other
 * tabbed screens. initData asks the view model for live types, and startObserve watches
 * liveTypeListBean.
 */
package com.mivevio.live.ui.main.activity

import android.os.Bundle
import android.text.TextUtils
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
import com.mivevio.live.LoginOutEvent
import com.mivevio.live.R
import com.mivevio.live.ext.clickWithTrigger
import com.mivevio.live.ext.inflate
import com.mivevio.live.ui.adapter.MyFragmentPagerAdapter
import com.mivevio.live.ui.base.BaseVMActivity
import com.mivevio.live.ui.main.fragment.RebroadLibFragment
import com.mivevio.live.view.coustomview.CustomNavigationBarView
import com.mivevio.live.vm.main.RebroadLibViewModel
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.androidx.viewmodel.ext.android.getViewModel

/**
 * 转播库
 */
class RebroadLibActivity : BaseVMActivity<RebroadLibViewModel>() {
    /**
     * Empty until initView reads the intent extra, then shared by all three pages.
     */
    private var projectId = ""
    private val mFragmentList = mutableListOf<Fragment>()
    private val loadPageViewForStatus: BasePageViewForStatus = SimplePageViewForStatus()


    /**
     * Registering here and unregistering in onDestroy pairs the two calls. Registering the same
     * object again without unregistering makes EventBus throw.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        //注册广播
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLoginOutEvent(loginOut: LoginOutEvent){
        // isEmpty is true for both null and "", so events without a message are dropped, and any
        // message other than "replay" is ignored as well.
        if (TextUtils.isEmpty(loginOut.msg) == true){
            return
        }
        if ("replay" == loginOut.msg){
            finish()
        }
    }

    override fun initVM(): RebroadLibViewModel = getViewModel()

    override fun setLayoutId(): Int {
        return R.layout.activity_rebroad_lib
    }

    override fun initView(savedInstanceState: Bundle?) {
        ImmersionBar.with(this).statusBarColor(R.color.white)
                .navigationBarColor(R.color.white)
                .statusBarDarkFont(true).fitsSystemWindows(true)
                .init()
        findViewById<CustomNavigationBarView>(R.id.titlebar).findViewById<AppCompatImageView>(R.id.ivBackNavigationBar).clickWithTrigger {
            onBackPressed()
        }
        // The intent must carry "projectId"; without it, the non-null assertion throws before the
        // pager is set up.
        projectId = intent.getStringExtra("projectId")!!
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
                    // Posts only for a settle on page 0 that follows another settle on page 0,
                    // such as a drag that snaps back; a swipe away and back posts nothing on the
                    // swipe away.
                    if (currentPosition == oldPosition && currentPosition == 0) {
                        //刷新
                        LiveEventBus.get<String>("main_plaza_cut").post("")
                    }
                    oldPosition = currentPosition
                }
            }
        })

        val colourLabelList = mutableListOf<String>("本企业","其他企业","中央直播间")
        for (element in colourLabelList) {

            val mTabView: View = findViewById<DslTabLayout>(R.id.tlMainProject).inflate(
                    R.layout.layout_project_tab,
                    false
            )
            mTabView.findViewById<TextView>(R.id.tvTabLayoutTitle)?.text = element
            findViewById<DslTabLayout>(R.id.tlMainProject).addView(mTabView)
        }

        // The first arguments "1", "2" and "3" follow the label order, so page i gets the type for
        // tab i; both lists must keep the same order and length.
        mFragmentList.add(RebroadLibFragment("1",projectId))
        mFragmentList.add(RebroadLibFragment("2",projectId))
        mFragmentList.add(RebroadLibFragment("3",projectId))

        findViewById<ViewPager2>(R.id.vpMainProject).setAdapter(MyFragmentPagerAdapter(this, mFragmentList))

    }

    override fun initData() {
        // Asks the view model to load live types; the result reaches this activity through
        // liveTypeListBean, which startObserve watches.
        getMViewModel().getLiveType()
    }

    override fun startObserve() {
        // Observed with this activity as the lifecycle owner, so updates are tied to the
        // activity's lifecycle.
        getMViewModel().liveTypeListBean
                .observe(this){ it ->//直播类型

                }
    }

}
