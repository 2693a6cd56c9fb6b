package com.mivevio.live.ui.base

import android.os.Bundle
import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import androidx.lifecycle.ViewModel
import com.mivevio.live.ui.BaseLogActivity
import com.mivevio.live.ui.main.fragment.ProgressDialogFragment

/**
 * A screen with a view model. On create it gets the view model from [initVM], shows
 * [setLayoutId], sets the bars up in [initImmersionBar], then runs [initView], [startObserve] and
 * [initData] once.
 */
abstract class BaseVMActivity<VM : ViewModel> : BaseLogActivity() {

    /** Set by [initVM] before any of the init hooks runs. */
    @get:JvmName("viewModel")
    protected lateinit var mViewModel: VM

    private var progressDialogFragment: ProgressDialogFragment? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mViewModel = initVM()
        setContentView(setLayoutId())
        initImmersionBar()
        initView(savedInstanceState)
        startObserve()
        initData()
    }

    /** The getter form of [mViewModel] that some screens call. */
    protected fun getMViewModel(): VM = mViewModel

    abstract fun initVM(): VM

    @LayoutRes
    abstract fun setLayoutId(): Int

    /** Status and navigation bar set-up; screens that style their bars override it. */
    open fun initImmersionBar() {
    }

    abstract fun initView(savedInstanceState: Bundle?)

    abstract fun initData()

    abstract fun startObserve()

    /** Shows a modal progress dialog with the message [msg]; a second call while it shows does nothing. */
    fun showProgressDialog(@StringRes msg: Int) {
        if (progressDialogFragment == null) {
            progressDialogFragment = ProgressDialogFragment.newInstance()
        }
        if (!progressDialogFragment!!.isAdded) {
            progressDialogFragment?.show(supportFragmentManager, msg, false)
        }
    }

    fun dismissProgressDialog() {
        if (progressDialogFragment?.isVisible == true) {
            progressDialogFragment?.dismissAllowingStateLoss()
        }
    }
}
