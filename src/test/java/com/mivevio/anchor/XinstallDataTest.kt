/*
 * Checks how install data from the launching or wake-up Intent reaches a page through
 * GetXinstallModule.getXinstallData, with UniHost making the calls and recording the callbacks.
 * Each case asserts the exact list of callback lines.
 */
package com.mivevio.anchor

import android.content.Intent
import android.net.Uri
import com.mivevio.anchor.start.UniHost
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class XinstallDataTest {

    @Before
    fun forgetPageCallback() {
        // The module keeps the page's callback in a static field. Clearing it before each test
        // stops a callback from an earlier test from receiving this test's data.
        GetXinstallModule.mCallbackToUNI = null
    }

    @After
    fun tearDown() = stopKoin()

    @Test
    fun installDataGivenAtLaunchReachesTheLaterPageCall() {
        val launch = Intent(Intent.ACTION_MAIN, Uri.parse("xinstall://open?uo=%7B%22page%22%3A%22home%22%7D&co=web"))
        val activity = Robolectric.buildActivity(MainActivity::class.java, launch).setup().get()
        assertSame(RuntimeEnvironment.getApplication(), ApplicationKt.CONTEXT)

        val host = UniHost(activity)
        host.call("GetXinstallModule.getXinstallData")

        assertEquals(listOf("callback (kept): {\"page\":\"home\"}"), host.received)
    }

    @Test
    fun withNothingSavedOnlyALaterWakeUpCallsBack() {
        val controller = Robolectric.buildActivity(MainActivity::class.java, Intent(Intent.ACTION_MAIN)).setup()
        val host = UniHost(controller.get())
        host.call("GetXinstallModule.getXinstallData")
        assertEquals(emptyList<String>(), host.received)

        controller.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("xinstall://open?uo=%7B%22room%22%3A7%7D")))

        // No second call is made here: the wake-up alone calls back through the callback kept from
        // the earlier call.
        assertEquals(listOf("callback (kept): {\"room\":7}"), host.received)
    }

    @Test
    fun aWakeUpWithoutPageDataPushesNothing() {
        val controller = Robolectric.buildActivity(MainActivity::class.java, Intent(Intent.ACTION_MAIN)).setup()
        val host = UniHost(controller.get())
        host.call("GetXinstallModule.getXinstallData")

        controller.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("xinstall://open?co=web")))
        host.call("GetXinstallModule.getXinstallData")

        // Neither call adds a line: the first has no launch data, and the second comes after a
        // wake-up without uo.
        assertEquals(emptyList<String>(), host.received)
    }
}
