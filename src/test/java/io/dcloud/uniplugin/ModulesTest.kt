/*
 * Calls the three uni-app modules by their Module.method names through a UniHost wrapped around a
 * Robolectric MainActivity, then checks the screens, callbacks and dialogs they produce. MyModule
 * starts MyActivity for a result, and MiniVideoModule answers its callback and stores it in
 * NNDataManager. RichAlertModule shows an alert that a button tap or the page's destruction
 * dismisses. The last test builds MyModule and RichAlertModule on a bare application context and
 * checks that neither one opens anything.
 */
package io.dcloud.uniplugin

import android.app.AlertDialog
import android.content.DialogInterface
import android.os.Looper
import android.widget.FrameLayout
import com.mivevio.anchor.MainActivity
import com.mivevio.anchor.start.UniHost
import io.dcloud.feature.uniapp.UniSDKInstance
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class ModulesTest {

    @After
    fun tearDown() = stopKoin()

    private fun page() = UniHost(Robolectric.buildActivity(MainActivity::class.java).setup().get())

    @Test
    fun myModuleOpensMyActivityWhoseTapSetsItsResult() {
        val host = page()
        host.call("MyModule.gotoNativePage2")

        // The module started the screen with request code 1000; the recorded intent is reused to
        // build MyActivity.
        val started = shadowOf(host.activity).nextStartedActivityForResult
        assertEquals(1000, started.requestCode)
        val screen = Robolectric.buildActivity(MyActivity::class.java, started.intent).setup().get()
        ((screen.window.decorView.findViewById<FrameLayout>(android.R.id.content)!!.getChildAt(0) as FrameLayout).getChildAt(0)).performClick()

        // The tap sets result code 1000 with a respond extra, then finishes the screen.
        assertEquals(1000, shadowOf(screen).resultCode)
        assertEquals("我是原生页面00000000", shadowOf(screen).resultIntent.getStringExtra("respond"))
        assertTrue(screen.isFinishing)
    }

    @Test
    fun miniVideoModuleAnswersSuccessAndKeepsTheCallback() {
        val host = page()
        host.call("MiniVideoModule.registerIOSEvent", """{"event": "x"}""")

        assertEquals(listOf("callback (kept): success"), host.received)
        // The page's callback object itself is kept in NNDataManager.
        assertSame(host.callback, NNDataManager.getCallback())
    }

    @Test
    fun richAlertModuleShowsItsAlertWhichAButtonOrThePageGoingDismisses() {
        val host = page()
        host.call("RichAlertModule.show")
        val alert = ShadowAlertDialog.getLatestAlertDialog()
        assertTrue(alert.isShowing)
        assertEquals("前往开启悬浮窗", shadowOf(alert).message)
        assertEquals("取消", alert.getButton(DialogInterface.BUTTON_NEUTRAL).text)
        alert.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // Dismissal is posted to the main looper, so the looper is drained before the check.
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(alert.isShowing)

        host.call("RichAlertModule.show")
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing)
        // Destroying the page dismisses an alert that is still showing.
        host.destroy()
        assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing)
    }

    @Test
    fun aPageThatIsNoActivityGetsNeitherScreenNorAlert() {
        val app = RuntimeEnvironment.getApplication()
        MyModule().apply { mUniSDKInstance = UniSDKInstance(app) }.gotoNativePage2()
        RichAlertModule().apply { mUniSDKInstance = UniSDKInstance(app) }.show()

        assertNull(shadowOf(app).nextStartedActivity)
        assertNull(ShadowDialog.getLatestDialog())
    }
}
