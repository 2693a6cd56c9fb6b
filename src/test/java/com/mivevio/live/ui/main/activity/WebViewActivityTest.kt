package com.mivevio.live.ui.main.activity

import android.content.Intent
import backend.TestBackend
import com.mivevio.live.R
import com.mivevio.live.ui.main.activity.ProfileScreens.text
import com.mivevio.live.ui.main.activity.ProfileScreens.waitUntil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class WebViewActivityTest {

    @After
    fun tearDown() = stopKoin()

    @Test
    fun eachTypeShowsItsDocument() = TestBackend("""{
        "mobile/index.php?act=document&op=user_doc": {"content": "<p>User <b>terms</b></p>"},
        "mobile/index.php?act=document&op=privacy_doc": {"content": "<p>Privacy</p>"},
        "mobile/index.php?act=document&op=index": {"content": "<p>Withdraw rules</p>"}}""").use {
        for ((type, title, body) in listOf(Triple(1, "用户协议", "User terms"), Triple(2, "隐私政策", "Privacy"),
                Triple(3, "服务协议", "Withdraw rules"))) {
            val activity = Robolectric.buildActivity(WebViewActivity::class.java, Intent(RuntimeEnvironment.getApplication(),
                WebViewActivity::class.java).putExtra("type", type)).setup().get()
            waitUntil { text(activity, R.id.html_text).isNotEmpty() }
            assertEquals(title, text(activity, R.id.tvTitleNavigationBar))
            assertEquals(body, text(activity, R.id.html_text).trim())
        }
    }
}
