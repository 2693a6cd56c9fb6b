package com.mivevio.live.ui.main.activity

import android.app.Activity
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** What the profile-area screen tests share: waiting for the backend's answers on the main looper. */
object ProfileScreens {

    /** Runs the main looper until [done] holds, for up to five seconds. */
    fun waitUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            assertTrue("timed out", System.currentTimeMillis() < end)
            Thread.sleep(20)
        }
    }

    /** A finger dragging [v]'s content up, as to see past the end of a list, then the half-second wait the lists take. */
    fun pullUp(v: View) {
        for ((action, y) in listOf(MotionEvent.ACTION_DOWN to 300f, MotionEvent.ACTION_MOVE to 150f,
                MotionEvent.ACTION_MOVE to 50f, MotionEvent.ACTION_UP to 50f)) {
            v.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 100f, y, 0))
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }

    /** The text of the TextView [id] in [v]. */
    fun text(v: View, id: Int): String = v.requireViewById<TextView>(id).text.toString()

    fun text(a: Activity, id: Int): String = text(a.window.decorView, id)
}
