/*
 * Sets up a screen with white status and navigation bars, a back icon that closes it, and a title
 * that opens LivedDetailActivity. Its OrderPriceViewModel comes from Koin, and nothing is loaded
 * or observed here.
 */
package com.mivevio.live.ui.main.activity

import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import com.gyf.immersionbar.ImmersionBar
import com.mivevio.live.R
import com.mivevio.live.ext.clickWithTrigger
import com.mivevio.live.ui.base.BaseVMActivity
import com.mivevio.live.view.coustomview.CustomNavigationBarView
import com.mivevio.live.vm.main.OrderPriceViewModel
import org.jetbrains.anko.startActivity
import org.koin.androidx.viewmodel.ext.android.getViewModel

class OrderPriceActivity : BaseVMActivity<OrderPriceViewModel>() {
    /**
     * getViewModel resolves the view model from Koin's definitions, scoped to this activity.
     */
    override fun initVM(): OrderPriceViewModel =
        getViewModel()

    override fun setLayoutId(): Int {
        return R.layout.activity_order_pirce
    }

    override fun initView(savedInstanceState: Bundle?) {
        ImmersionBar.with(this).statusBarColor(R.color.white)
            .navigationBarColor(R.color.white)
            .statusBarDarkFont(true).fitsSystemWindows(true)
            .init()
        findViewById<CustomNavigationBarView>(R.id.titlebar).findViewById<AppCompatImageView>(R.id.ivBackNavigationBar).clickWithTrigger {
            onBackPressed()
        }

        // Tapping the title text starts LivedDetailActivity through Anko's startActivity, with no
        // extras.
        findViewById<CustomNavigationBarView>(R.id.titlebar).findViewById<TextView>(R.id.tvTitleNavigationBar).clickWithTrigger {
            startActivity<LivedDetailActivity>()
        }

    }

    override fun initData() {

    }

    override fun startObserve() {

    }
}
