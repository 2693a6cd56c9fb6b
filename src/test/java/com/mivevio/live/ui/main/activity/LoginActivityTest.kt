/*
 * Drives the login screen through password login, code login, an unticked agreement, a refused
 * login and the two document links. login() sets the agreement box, then fills phone and password
 * and taps the button through fill(), which idles a second first. A successful login must finish
 * the screen, start MainActivity and keep the reply's key as the token. The backend's recorded
 * parameters show what was sent.
 */
package com.mivevio.live.ui.main.activity

import android.os.Looper
import android.view.View
import android.widget.CheckBox
import backend.TestBackend
import com.mivevio.live.R
import com.mivevio.live.ext.AppDataUtil
import com.mivevio.live.ui.launcher.LoginActivity
import com.mivevio.live.ui.launcher.MainActivity
import com.mivevio.live.ui.main.activity.ProfileScreens.fill
import com.mivevio.live.ui.main.activity.ProfileScreens.text
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class LoginActivityTest {

    /**
     * The reply to a successful login, shared by the tests. Its key, tok-7, becomes
     * AppDataUtil.token.
     */
    private val user = """"mobile/index.php?act=login&op=loginThreeWay": {"key": "tok-7", "member_id": "7",
        "username": "13800000000", "lbo_id": "2", "config": {"friend_valid": 1, "member_id": "7"}}"""

    @After
    fun tearDown() {
        closeScreens()
        stopKoin()
    }

    /**
     * The box is set before filling, because fill() taps the login button right after typing.
     */
    private fun login(activity: LoginActivity, secret: String, agree: Boolean) {
        activity.requireViewById<CheckBox>(R.id.cb_user_agreement).isChecked = agree
        fill(activity, mapOf(R.id.et_phone to "13800000000", R.id.et_password to secret), R.id.bt_logion)
    }

    @Test
    fun logsInWithPhoneAndPasswordAndOpensTheAnchorArea() = TestBackend("{$user}").use { backend ->
        val activity = open(LoginActivity::class.java)
        login(activity, "secret", true)
        waitUntil { activity.isFinishing }

        opened(activity, MainActivity::class.java)
        val sent = backend.params("loginThreeWay")
        // The password is not sent as typed: the expected value is a fixed hex string. loginType
        // is isAccount in this mode.
        assertEquals(listOf("13800000000", "5eb65d433a752f20d1da4eb86c784c8a", "isAccount"),
            listOf("username", "password", "loginType").map { sent[it] })
        assertEquals("tok-7", AppDataUtil.token)
    }

    @Test
    fun theCodeModeSendsACodeAndLogsInWithIt() = TestBackend("""{$user,
        "mobile/index.php?act=login&op=sendCode": "验证码已发送"}""").use { backend ->
        val activity = open(LoginActivity::class.java)
        // Switches to code mode, where tv_get_code asks the backend to send a code.
        activity.requireViewById<View>(R.id.tv_login_type).performClick()
        fill(activity, mapOf(R.id.et_phone to "13800000000"), R.id.tv_get_code)
        waitUntil { ShadowToast.getTextOfLatestToast() == "验证码已发送" }
        assertEquals("13800000000", backend.params("sendCode")["mobile"])
        // After sending, the button shows a count of seconds.
        val left = text(activity, R.id.tv_get_code).toInt()
        // three ticks of a second, and clear of the fourth: the count started within the last wait step (50 ms)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3500))
        assertEquals(left - 3, text(activity, R.id.tv_get_code).toInt())

        login(activity, "1234", true)
        waitUntil { activity.isFinishing }
        // In code mode the typed code 1234 goes in the password field, again as a fixed hex string
        // rather than the digits.
        assertEquals("81aaec388138a8a2b5d0e79943c660c6", backend.params("loginThreeWay")["password"])
    }

    @Test
    fun anUntickedAgreementIsRefusedAndARefusedLoginSaysSo() = TestBackend("""{
        "mobile/index.php?act=login&op=loginThreeWay": {"error_code": 1, "message": "密码不能为空", "datas": null}}""")
        .use { backend ->
        val activity = open(LoginActivity::class.java)
        login(activity, "secret", false)
        // With the box unticked, the agreement toast appears at once, with no waiting on a
        // request.
        assertEquals("请先同意用户协议和隐私政策", ShadowToast.getTextOfLatestToast())
        // The lookup is expected to fail because no login request may have been sent.
        assertTrue(runCatching { backend.line("loginThreeWay") }.isFailure)

        login(activity, "", true)
        // The reply is an error with its own message, yet the test expects the screen's fixed
        // wrong-credentials text as the toast.
        waitUntil { ShadowToast.getTextOfLatestToast() == "账号密码错误" }
        // A refused login leaves the screen open.
        assertTrue(!activity.isFinishing)
    }

    @Test
    fun theLinksShowTheUserAgreementAndThePrivacyPolicy() = TestBackend("""{
        "mobile/index.php?act=document&op=user_doc": {"content": "<p>User <b>terms</b></p>"},
        "mobile/index.php?act=document&op=privacy_doc": {"content": "<p>Privacy</p>"}}""").use {
        val activity = open(LoginActivity::class.java)
        // Each link must open WebViewActivity with its own title and the document's HTML shown as
        // plain text, without its tags.
        for ((link, title, body) in listOf(Triple(R.id.tv_agreement, "用户协议", "User terms"),
                Triple(R.id.tv_privacy_policy, "隐私政策", "Privacy"))) {
            activity.requireViewById<View>(link).performClick()
            val doc = opened(activity, WebViewActivity::class.java)
            // The rendered text is compared trimmed, so surrounding whitespace does not count.
            waitUntil { text(doc, R.id.html_text).trim() == body }
            assertEquals(title, text(doc, R.id.tvTitleNavigationBar))
        }
    }
}
