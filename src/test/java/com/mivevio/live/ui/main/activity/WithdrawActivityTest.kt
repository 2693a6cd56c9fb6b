package com.mivevio.live.ui.main.activity

import android.content.Intent
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import backend.TestBackend
import com.mivevio.live.R
import com.mivevio.live.ui.main.activity.ProfileScreens.text
import com.mivevio.live.ui.main.activity.ProfileScreens.waitUntil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class WithdrawActivityTest {

    private val cards = """"mobile/index.php?act=member_index&op=member_bank_list": {"list": [
        {"id": "5", "bankname": "ICBC", "number": "6222001234567890", "realname": "Ann", "isdefault": "1",
         "status": "1", "member_id": "7"}]}"""

    @After
    fun tearDown() = stopKoin()

    private fun open() = Robolectric.buildActivity(WithdrawActivity::class.java,
        Intent(RuntimeEnvironment.getApplication(), WithdrawActivity::class.java).putExtra("money", "88.50")).setup().get()

    @Test
    fun picksACardAndWithdrawsTheWholeBalance() = TestBackend("""{$cards,
        "live/index.php?act=api-member_live&op=lbo_cash_apply": "ok"}""").use { backend ->
        val activity = open()
        activity.requireViewById<View>(R.id.card_layout).performClick()
        waitUntil { shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow != null }
        val rows = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView
            .requireViewById<RecyclerView>(R.id.recyclerview)
        rows.measure(0, 0); rows.layout(0, 0, 1000, 1000)
        assertEquals("ICBC(7890)", text(rows.getChildAt(0), R.id.content_text))
        rows.getChildAt(0).performClick()
        assertEquals("ICBC(7890)", text(activity, R.id.card_text))

        activity.requireViewById<View>(R.id.allin_button).performClick()
        activity.requireViewById<View>(R.id.agreen_protocol_layout).performClick()
        activity.requireViewById<View>(R.id.submit_button).performClick()
        waitUntil { activity.isFinishing }

        assertEquals("已提交提现申请", ShadowToast.getTextOfLatestToast())
        val sent = backend.params("lbo_cash_apply")
        assertEquals(listOf("88.50", "ICBC", "6222001234567890", "Ann", "0"),
            listOf("pdc_amount", "pdc_bank_name", "pdc_bank_no", "pdc_bank_user", "pdc_payment_type").map { sent[it] })
    }

    @Test
    fun theAgreementLinkAndTheHistoryOpenTheirScreens() {
        val activity = open()
        activity.requireViewById<View>(R.id.server_protocol).performClick()
        val doc = shadowOf(activity).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, doc.component!!.className)
        assertEquals(3, doc.getIntExtra("type", 0))
        activity.requireViewById<View>(R.id.tvRightTitleNavigationBar).performClick()
        assertEquals(IncomeHistoryActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun anEmptyAmountThenAMissingCardAreRefusedBeforeAnyRequest() = TestBackend("{$cards}").use { backend ->
        val activity = open()
        activity.requireViewById<View>(R.id.submit_button).performClick()
        assertEquals("请输入提现金额", ShadowToast.getTextOfLatestToast())

        activity.requireViewById<EditText>(R.id.withdraw_textField).setText("10")
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        activity.requireViewById<View>(R.id.submit_button).performClick()
        assertEquals("请选择提现银行卡", ShadowToast.getTextOfLatestToast())
        assertTrue(runCatching { backend.line("lbo_cash_apply") }.isFailure)
    }
}
