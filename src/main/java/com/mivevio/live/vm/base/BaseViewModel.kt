/*
 * Gives view models a shared launchUI that runs a suspending block in viewModelScope, so the work
 * is cancelled when the ViewModel is cleared.
 */
package com.mivevio.live.vm.base

import android.util.Log
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Open so screen view models can extend it; launchUI returns the Job, so a caller can cancel or
 * join one request.
 */
open class BaseViewModel : ViewModel(), LifecycleObserver {

    //异常处理
    val exceptionHandler: CoroutineExceptionHandler = CoroutineExceptionHandler { _, exception ->
        Log.d("BaseViewModel", "coroutine: error ${exception.message}")
    }

    //提供给ui层调用此函数就能进行协程操作
    fun launchUI(block: suspend CoroutineScope.() -> Unit): Job =
        viewModelScope.launch { block() }
}
