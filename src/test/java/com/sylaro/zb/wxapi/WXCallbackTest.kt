/*
 * Robolectric test that each WeChat callback activity finishes right after create, and that the
 * pay callback also sets a canceled result.
 */
package com.sylaro.zb.wxapi

import android.app.Activity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class WXCallbackTest {

    @After
    fun tearDown() = stopKoin()

    @Test
    fun eachWeChatCallbackClosesAsItsBaseDoesAndPayAnswersUnpaid() {
        // The same check runs for the entry activity in both packages.
        for (type in listOf(WXEntryActivity::class.java, com.mivevio.live.wxapi.WXEntryActivity::class.java)) {
            assertTrue(Robolectric.buildActivity(type).create().get().isFinishing)
        }
        val pay = Robolectric.buildActivity(WXPayEntryActivity::class.java).create().get()
        assertTrue(pay.isFinishing)
        assertEquals(Activity.RESULT_CANCELED, shadowOf(pay).resultCode)
    }
}
