package com.mivevio.live.ext

import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Runs [block] with the clicked view on every click.
 */
fun <T : View> T.click(block: (T) -> Unit) {
    setOnClickListener { block(this) }
}

/**
 * Like [click], but a click that comes less than [time] ms after the last accepted one is
 * ignored, so a double tap opens a screen or sends a request only once.
 */
fun <T : View> T.clickWithTrigger(time: Long = 600, block: (T) -> Unit) {
    var lastClick: Long? = null
    setOnClickListener {
        val now = SystemClock.elapsedRealtime()
        val last = lastClick
        if (last == null || now - last >= time) {
            lastClick = now
            block(this)
        }
    }
}

/**
 * Inflates [layoutRes] with this group as the parent.
 */
fun ViewGroup.inflate(@LayoutRes layoutRes: Int, attachToRoot: Boolean): View =
    LayoutInflater.from(context).inflate(layoutRes, this, attachToRoot)

/**
 * The same as [ViewGroup.inflate], with the parent given as the first argument.
 */
@JvmName("inflateInto")
fun inflate(parent: ViewGroup, @LayoutRes layoutRes: Int, attachToRoot: Boolean): View =
    parent.inflate(layoutRes, attachToRoot)

/**
 * Starts [block] on the main thread. The job is cancelled when this owner is destroyed, so a
 * running loop does not touch the views of a closed screen.
 */
fun LifecycleOwner.launch(block: suspend CoroutineScope.() -> Unit): Job {
    val job = CoroutineScope(Dispatchers.Main).launch(block = block)
    lifecycle.addObserver(object : LifecycleEventObserver {
        override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
            if (event == Lifecycle.Event.ON_DESTROY) {
                source.lifecycle.removeObserver(this)
                job.cancel()
            }
        }
    })
    return job
}
