/*
 * Shows the activity_fans layout with white system bars and dark status text. It requests no data
 * and observes nothing, so its view model is created but never called here.
 */
package com.mivevio.live.ui.main.activity

import android.os.Bundle

import com.gyf.immersionbar.ImmersionBar
import com.mivevio.live.R
import com.mivevio.live.ui.base.BaseVMActivity
import com.mivevio.live.vm.main.FansViewModel

import org.koin.androidx.viewmodel.ext.android.getViewModel

class FansActivity : BaseVMActivity<FansViewModel>() {
    override fun initVM(): FansViewModel {
        return getViewModel<FansViewModel>()
    }

    override fun setLayoutId(): Int {
        return R.layout.activity_fans
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Bar styling runs in initView here and also sets a transparent status bar before init.
        ImmersionBar.with(this)
            .statusBarColor(R.color.white)
            .navigationBarColor(R.color.white)   //导航栏颜色，不写默认黑色
            .transparentStatusBar()
            .statusBarDarkFont(true)
            .fitsSystemWindows(true)
            .init()
    }

    override fun initData() {
    }
    override fun startObserve() {
    }
}
