package com.mivevio.live.ui.main.activity

import android.app.Activity
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** What the profile-area screen tests share besides Screens.kt. */
object ProfileScreens {

    /** The text of the TextView [id] in [v] ("null" while there is none). */
    fun text(v: View, id: Int): String = v.findViewById<TextView>(id)?.text.toString()

    fun text(a: Activity, id: Int): String = text(a.window.decorView, id)

    /** Types each value into its field, then taps [button] a second after the last tap (the buttons skip quicker ones). */
    fun fill(a: Activity, fields: Map<Int, String>, button: Int) {
        fields.forEach { (id, value) -> a.requireViewById<EditText>(id).setText(value) }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        a.requireViewById<View>(button).performClick()
    }

    /** A finger dragging [v]'s content up, as to see past the end of a list. */
    fun pullUp(v: View) = listOf(MotionEvent.ACTION_DOWN to 300f, MotionEvent.ACTION_MOVE to 150f,
        MotionEvent.ACTION_MOVE to 50f, MotionEvent.ACTION_UP to 50f)
        .forEach { (action, y) -> v.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 100f, y, 0)) }
}
