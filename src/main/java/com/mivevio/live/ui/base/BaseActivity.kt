package com.mivevio.live.ui.base

import android.os.Bundle
import androidx.annotation.LayoutRes
import com.mivevio.live.ui.BaseLogActivity

/**
 * A screen without a view model: shows [setLayoutId], then runs [initView] and [initData] once.
 */
abstract class BaseActivity : BaseLogActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(setLayoutId())
        initView(savedInstanceState)
        initData()
    }

    @LayoutRes
    abstract fun setLayoutId(): Int

    abstract fun initView(savedInstanceState: Bundle?)

    abstract fun initData()
}
