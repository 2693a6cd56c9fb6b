package com.mivevio.live.ui.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.lifecycle.ViewModel
import com.mivevio.live.LoginOutEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * A fragment with a view model. It shows [setLayoutResId]; once the view exists it gets the view
 * model from [initVM], runs [initView], [startObserve] and [initData], and receives
 * [LoginOutEvent]s in [onLoginOutEvent] until its view is destroyed.
 */
abstract class BaseVMFragment<VM : ViewModel> : BaseLogFragment() {

    /** Set by [initVM] before any of the init hooks runs. */
    @get:JvmName("viewModel")
    protected lateinit var mViewModel: VM

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        return inflater.inflate(setLayoutResId(), container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mViewModel = initVM()
        initView()
        startObserve()
        initData()
        EventBus.getDefault().register(this)
    }

    override fun onDestroyView() {
        EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }

    /** The getter form of [mViewModel] that some fragments call. */
    protected fun getMViewModel(): VM = mViewModel

    abstract fun initVM(): VM

    @LayoutRes
    abstract fun setLayoutResId(): Int

    abstract fun initView()

    abstract fun initData()

    abstract fun startObserve()

    /** Posted signals such as "upLoadVideo"; fragments that react to one override this. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    open fun onLoginOutEvent(event: LoginOutEvent) {
    }
}
