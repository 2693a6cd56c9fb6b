/*
 * Drives the profile tab of the launcher, reached through AnchorArea.enter, against
 * AnchorArea.DATA. It covers the user's figures, the two-video grid from getMyVideoList,
 * pull-to-refresh and load-more on the SmartRefreshLayout through synthetic touches, deleting a
 * video through its confirm dialog, and the reload that an "upLoadVideo" LoginOutEvent triggers.
 * Requests are checked through the backend's record of calls: count, params (the latest call) and
 * line. AnchorArea.leave tears down launchers, backend, IM and Koin after every test.
 */
package com.mivevio.live.ui.launcher

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import backend.TestBackend
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.mivevio.live.LoginOutEvent
import com.mivevio.live.R
import com.mivevio.live.ui.launcher.AnchorArea.v
import com.mivevio.live.ui.main.activity.waitUntil
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import org.greenrobot.eventbus.EventBus
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class AnchorHomeFragmentTest {
    /**
     * JUnit makes a new instance for each test method, so every test gets a fresh backend.
     */
    private val backend = TestBackend(AnchorArea.DATA)

    @After
    fun tearDown() = AnchorArea.leave(backend)

    /** The launcher switched to the profile tab, with the user and the videos shown. */
    private fun profile(): MainActivity = AnchorArea.enter().also { main ->
        main.v<BottomNavigationView>(R.id.bottom_nav_view).selectedItemId = R.id.home_anchor
        // DATA lists two videos (501 and 502), so a count of 2 means the first page has been
        // bound.
        waitUntil { main.findViewById<RecyclerView>(R.id.rv_my_video)?.adapter?.itemCount == 2 }
    }

    /** A finger dragged over the list from [from] to [to] (y) and lifted, then the layout's delays run. */
    private fun pull(layout: SmartRefreshLayout, from: Float, to: Float) {
        // All events share this down time, and each move is 20 ms later than the one before.
        val t = SystemClock.uptimeMillis()
        // Press at x = 50, y = from; the moves then go in ten equal steps, for example 0 to 300 in
        // steps of 30.
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50f, from, 0))
        (1..10).forEach { layout.dispatchTouchEvent(MotionEvent.obtain(t, t + it * 20, MotionEvent.ACTION_MOVE, 50f, from + (to - from) * it / 10, 0)) }
        // Lift at t + 220 ms, just after the tenth move at t + 200.
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 220, MotionEvent.ACTION_UP, 50f, to, 0))
        // The main looper is paused under Robolectric, so the layout's posted delays and
        // animations run only when it is advanced, here by 2 s.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
    }

    @Test
    fun theProfileShowsTheUserAndTheVideosRefreshesAndDeletesOne() {
        val main = profile()
        // User info arrives asynchronously, so the name is awaited before the other fields are
        // read.
        waitUntil { main.v<TextView>(R.id.tv_frag_anchor_name).text.toString() == "Anna" }
        assertEquals("ID:1001", main.v<TextView>(R.id.tv_id).text.toString())
        assertEquals("12", main.v<TextView>(R.id.tv_fans_num).text.toString())
        // DATA sends income as null, and it is shown as "0".
        assertEquals("0", main.v<TextView>(R.id.tv_income_num).text.toString())
        // The first load asks for page 1, 30 per page, ordered "new".
        assertEquals(listOf("1", "30", "new"), listOf("curpage", "pagesize", "orderStr").map { backend.params("getMyVideoList")[it] })
        val grid = main.v<RecyclerView>(R.id.rv_my_video)
        // An unlaid-out RecyclerView has no view holders, so it is measured and laid out before
        // row 1 is read.
        grid.measure(0, 0); grid.layout(0, 0, 1080, 1920)
        assertEquals("Second", grid.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<TextView>(R.id.tv_title)!!.text.toString())

        // Snapshot of the call count, so the refresh is detected as a rise over it.
        val loads = backend.count("getMyVideoList")
        // A downward drag from 0 to 300 triggers refresh, which reloads from page 1.
        pull(main.v(R.id.refreshLayout), 0f, 300f)
        waitUntil { backend.count("getMyVideoList") > loads }
        assertEquals("1", backend.params("getMyVideoList")["curpage"])

        // Deletes row 0, video 501, and confirms it in the dialog.
        grid.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<android.view.View>(R.id.iv_delete)!!.performClick()
        ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.dialogSure)!!.performClick()
        // line throws until a matching request has been recorded, so runCatching turns it into a
        // "sent yet" check.
        waitUntil { runCatching { backend.line("delVideoInfo") }.isSuccess }
        assertEquals("501", backend.params("delVideoInfo")["video_record_id"])
        // After the delete the list loads again, which is a second call above the snapshot.
        waitUntil { backend.count("getMyVideoList") > loads + 1 }
        assertEquals("new", backend.params("getMyVideoList")["orderStr"])
    }

    @Test
    fun aNewUploadReloadsTheFirstPageAndAPageBeyondTheLastIsDropped() {
        val main = profile()
        val grid = main.v<RecyclerView>(R.id.rv_my_video)
        // An upward drag from 80 to -200 triggers load-more, which asks for page 2.
        pull(main.v(R.id.refreshLayout), 80f, -200f)
        waitUntil { backend.params("getMyVideoList")["curpage"] == "2" }
        // The backend answers page 2 with the same reply, page_total 1. Once that has run, the
        // grid still holds 2 items, so nothing was added.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(2, grid.adapter!!.itemCount)

        // A LoginOutEvent with msg "upLoadVideo" makes the tab reload from page 1.
        EventBus.getDefault().post(LoginOutEvent("upLoadVideo"))
        waitUntil { backend.params("getMyVideoList")["curpage"] == "1" }
    }
}
