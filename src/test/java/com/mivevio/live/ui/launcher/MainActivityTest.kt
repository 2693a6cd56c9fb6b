/*
 * Checks the launcher's two bottom tabs and how it reacts to LoginOutEvent. Tab fragments are
 * found by the tags "fragment0" and "fragment1". The second is only created when it is first
 * selected, and switching hides the other tab rather than removing it. Only an event with msg
 * "loginout" finishes the activity and empties the stored token.
 */
package com.mivevio.live.ui.launcher

import android.content.Intent
import androidx.fragment.app.Fragment
import backend.TestBackend
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.mivevio.live.LoginOutEvent
import com.mivevio.live.R
import com.mivevio.live.ui.launcher.AnchorArea.v
import com.mivevio.live.ext.AppDataUtil
import com.mivevio.live.ui.main.fragment.AnchorHomeFragment
import com.mivevio.live.ui.main.fragment.StartLiveFragment
import com.mivevio.live.ui.main.activity.waitUntil
import org.greenrobot.eventbus.EventBus
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    private val backend = TestBackend(AnchorArea.DATA)

    @After
    fun tearDown() = AnchorArea.leave(backend)

    /**
     * Looks up the fragment the activity added for tab position 0 or 1; the result is null until
     * that tab exists.
     */
    private fun MainActivity.tab(position: Int): Fragment? = supportFragmentManager.findFragmentByTag("fragment$position")

    @Test
    fun enteringShowsTheTwoTabsAndSwitchingSwapsThem() {
        val main = AnchorArea.enter("tok1")
        // opened from the Application context, so in a task of its own
        assertTrue(main.intent.flags and Intent.FLAG_ACTIVITY_NEW_TASK != 0)
        // The key passed to jumpToAnchor ends up as the stored token.
        assertEquals("tok1", AppDataUtil.token)
        val nav = main.v<BottomNavigationView>(R.id.bottom_nav_view)
        assertEquals(listOf(R.id.home_start, R.id.home_anchor), (0 until nav.menu.size()).map { nav.menu.getItem(it).itemId })
        assertTrue(main.tab(0) is StartLiveFragment && main.tab(0)!!.isVisible)
        // The profile tab is not created until it is selected.
        assertEquals(null, main.tab(1))

        nav.selectedItemId = R.id.home_anchor
        // The fragment transaction runs asynchronously, so visibility is awaited.
        waitUntil { main.tab(1)?.isVisible == true }
        assertTrue(main.tab(1) is AnchorHomeFragment)
        // The start tab is still attached but hidden.
        assertTrue(main.tab(0)!!.isHidden)

        nav.selectedItemId = R.id.home_start
        waitUntil { main.tab(0)!!.isVisible }
        assertTrue(main.tab(1)!!.isHidden)
        assertEquals(R.id.home_start, nav.selectedItemId)
    }

    @Test
    fun loggedOutElsewhereClearsTheTokenAndClosesTheAreaOtherMessagesDoNot() {
        val main = AnchorArea.enter("tok1")
        // Code 1009 with another message leaves the area open.
        EventBus.getDefault().post(LoginOutEvent(1009, "网络错误"))
        assertFalse(main.isFinishing)
        // msg "loginout" finishes the launcher and sets the token to "".
        EventBus.getDefault().post(LoginOutEvent("loginout"))
        assertTrue(main.isFinishing)
        assertEquals("", AppDataUtil.token)
    }
}
