/*
 * Screen that only supplies the activity_live_advance_notice layout and a Koin-provided
 * LiveAdvanceNoticeViewModel. Its view, data and observer hooks are all empty, so nothing is
 * loaded or bound.
 */
package com.mivevio.live.ui.main.activity

import android.os.Bundle

import com.mivevio.live.R
import com.mivevio.live.ui.base.BaseVMActivity
import com.mivevio.live.vm.main.LiveAdvanceNoticeViewModel

import org.koin.androidx.viewmodel.ext.android.getViewModel

class LiveAdvanceNoticeActivity : BaseVMActivity<LiveAdvanceNoticeViewModel>() {
    override fun setLayoutId(): Int = R.layout.activity_live_advance_notice

    override fun initVM(): LiveAdvanceNoticeViewModel {
        return getViewModel()
    }

    override fun initData() {
    }

    override fun initView(savedInstanceState: Bundle?) {
    }

    override fun startObserve() {
    }

}
