package com.mivevio.live.ui.main.activity

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.time.Duration

/** Runs the main looper (its clock too, for the screens' postDelayed calls) until [done], for at most ten seconds. */
fun waitUntil(done: () -> Boolean) {
    val end = System.currentTimeMillis() + 10000
    while (!done()) {
        check(System.currentTimeMillis() < end) { "timed out" }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        Thread.sleep(10)
    }
}

/** The texts of each row the list shows, joined by "|". */
fun rows(list: RecyclerView): List<String> = (0 until list.childCount).map { texts(list.getChildAt(it)).joinToString("|") }

private fun texts(view: View): List<String> = when {
    view.visibility != View.VISIBLE -> emptyList()
    view is TextView -> listOf(view.text.toString())
    view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
    else -> emptyList()
}

private val screens = mutableListOf<ActivityController<*>>()

/** The screen the Intent opens, created as the system would. */
fun <T : Activity> open(screen: Class<T>, intent: Intent = Intent()): T =
    Robolectric.buildActivity(screen, intent.setClassName("com.sylaro.zb", screen.name)).setup().also { screens += it }.get()

/** [screen] created again from its saved state, as the system does after a configuration change. */
@Suppress("UNCHECKED_CAST")
fun <T : Activity> recreated(screen: T): T = screens.first { it.get() === screen }.recreate().get() as T

/** What a pull up at the list's end does (no footer is declared to show it): the load-more listener runs. */
fun SmartRefreshLayout.loadMore() = (SmartRefreshLayout::class.java.getDeclaredField("mLoadMoreListener")
    .apply { isAccessible = true }.get(this) as OnLoadMoreListener).onLoadMore(this)

/** Destroys the screens opened, so none stays registered with the (static) EventBus. */
fun closeScreens() {
    screens.forEach { it.pause().stop().destroy() }
    screens.clear()
}

/** The screen [from] started last, opened. */
fun <T : Activity> opened(from: Activity, screen: Class<T>): T {
    val next = shadowOf(from).nextStartedActivity
    check(next.component!!.className == screen.name) { "started ${next.component}" }
    return open(screen, next)
}
