/*
 * Robolectric tests for the withdraw screen, its card picker popup, the add-card form, the
 * agreement page and the withdraw history, each run against a TestBackend. The screen is opened
 * with a balance extra. The tests fill fields and tap buttons through the shared ProfileScreens
 * helpers, wait for popups and newly opened screens, and then check the toasts and the parameters
 * the backend recorded. The refusal tests check that invalid input is stopped before any request
 * is made.
 */
package com.mivevio.live.ui.main.activity

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import backend.TestBackend
import com.mivevio.live.R
import com.mivevio.live.ui.main.activity.ProfileScreens.fill
import com.mivevio.live.ui.main.activity.ProfileScreens.pullUp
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

/** Withdraw (BankCardSelectPop), add a bank card, and the withdraw history. */
@RunWith(RobolectricTestRunner::class)
class WithdrawActivityTest {

    /**
     * A key and value without braces, spliced into each backend's JSON object.
     */
    private val cards = """"mobile/index.php?act=member_index&op=member_bank_list": {"list": [
        {"id": "5", "bankname": "ICBC", "number": "6222001234567890", "realname": "Ann"}]}"""

    @After
    fun tearDown() {
        closeScreens()
        stopKoin()
    }

    /**
     * The money extra is the balance that the all-in button fills in.
     */
    private fun withdraw() = open(WithdrawActivity::class.java, Intent().putExtra("money", "88.50"))

    /** Taps the card row and waits for the picker it opens. */
    private fun picker(activity: WithdrawActivity): View {
        activity.requireViewById<View>(R.id.card_layout).performClick()
        // The popup appears only once the bank list reply has arrived.
        waitUntil { shadowOf(activity.application).latestPopupWindow != null }
        return shadowOf(activity.application).latestPopupWindow.contentView
    }

    @Test
    fun picksACardAndWithdrawsTheWholeBalance() = TestBackend("""{$cards,
        "live/index.php?act=api-member_live&op=lbo_cash_apply": "ok"}""").use { backend ->
        val activity = withdraw()
        val list = picker(activity).requireViewById<RecyclerView>(R.id.recyclerview)
        // Laying the list out by hand makes the RecyclerView create its rows.
        list.measure(0, 0); list.layout(0, 0, 1000, 1000)
        // A row shows the bank name and the card's last four digits, so 6222001234567890 gives
        // 7890.
        assertEquals(listOf("ICBC(7890)"), rows(list))
        list.getChildAt(0).performClick()
        assertEquals("ICBC(7890)", text(activity, R.id.card_text))

        activity.requireViewById<View>(R.id.agreen_protocol_layout).performClick()
        // A lone dot counts as no amount.
        fill(activity, mapOf(R.id.withdraw_textField to "."), R.id.submit_button)
        assertEquals("请输入提现金额", ShadowToast.getTextOfLatestToast())
        // All-in fills in the whole 88.50 balance, so the submit that follows adds no fields.
        activity.requireViewById<View>(R.id.allin_button).performClick()
        fill(activity, emptyMap(), R.id.submit_button)
        waitUntil { activity.isFinishing }

        assertEquals("已提交提现申请", ShadowToast.getTextOfLatestToast())
        val sent = backend.params("lbo_cash_apply")
        // The amount is the intent's balance, the bank fields come from the picked card, and the
        // payment type is sent as 0.
        assertEquals(listOf("88.50", "ICBC", "6222001234567890", "Ann", "0"),
            listOf("pdc_amount", "pdc_bank_name", "pdc_bank_no", "pdc_bank_user", "pdc_payment_type").map { sent[it] })
    }

    @Test
    fun anEmptyAmountThenAMissingCardAreRefusedBeforeAnyRequest() = TestBackend("{$cards}").use { backend ->
        val activity = withdraw()
        activity.requireViewById<View>(R.id.submit_button).performClick()
        assertEquals("请输入提现金额", ShadowToast.getTextOfLatestToast())
        // The amount is checked before the card, so the missing-card toast appears only once an
        // amount is given.
        fill(activity, mapOf(R.id.withdraw_textField to "10"), R.id.submit_button)
        assertEquals("请选择提现银行卡", ShadowToast.getTextOfLatestToast())
        // line() fails when no such request was recorded.
        assertTrue(runCatching { backend.line("lbo_cash_apply") }.isFailure)
    }

    @Test
    fun theAgreementLinkShowsTheWithdrawAgreement() = TestBackend("""{
        "mobile/index.php?act=document&op=index": {"content": "<p>Withdraw rules</p>"}}""").use {
        val activity = withdraw()
        activity.requireViewById<View>(R.id.server_protocol).performClick()
        val doc = opened(activity, WebViewActivity::class.java)
        // The agreement page shows the document's HTML as text, so the paragraph is compared
        // without its tags.
        waitUntil { text(doc, R.id.html_text).trim() == "Withdraw rules" }
        assertEquals("服务协议", text(doc, R.id.tvTitleNavigationBar))
    }

    @Test
    fun thePickersAddButtonOpensTheCardFormWhichPostsTheCard() = TestBackend("""{$cards,
        "mobile/index.php?act=member_index&op=add_member_bank": "ok"}""").use { backend ->
        val activity = withdraw()
        picker(activity).requireViewById<View>(R.id.add_card_button).performClick()
        val form = opened(activity, WithdrawAddCardActivity::class.java)
        fill(form, mapOf(R.id.bank_name to "ICBC", R.id.card_number to "6222001234567890", R.id.mobile to "13800000000",
            R.id.userName to "Ann"), R.id.submit)
        waitUntil { form.isFinishing }

        assertEquals("添加成功", ShadowToast.getTextOfLatestToast())
        val sent = backend.params("add_member_bank")
        // The form sends isdefault and status as 1 alongside the typed fields.
        assertEquals(listOf("ICBC", "6222001234567890", "13800000000", "Ann", "1", "1"),
            listOf("bankname", "number", "mobile", "realname", "isdefault", "status").map { sent[it] })
    }

    @Test
    fun theCardFormRefusesAMissingFieldAndAShortNumberBeforeAnyRequest() = TestBackend("{}").use { backend ->
        val form = open(WithdrawAddCardActivity::class.java)
        val fields = mapOf(R.id.bank_name to "ICBC", R.id.card_number to "6222001234567890", R.id.mobile to "13800000000")
        fill(form, fields + (R.id.userName to ""), R.id.submit)
        assertEquals("数据不能为空", ShadowToast.getTextOfLatestToast())
        // The same fields with a card number one digit shorter, 15 digits instead of 16, get the
        // wrong-card toast.
        fill(form, fields + (R.id.userName to "Ann") + (R.id.card_number to "622200123456789"), R.id.submit)
        assertEquals("银行卡有误", ShadowToast.getTextOfLatestToast())
        assertTrue(runCatching { backend.line("add_member_bank") }.isFailure)
    }

    @Test
    fun theHistoryListsTheWithdrawalsAndAppendsTheNextPage() = TestBackend("""{
        "live/index.php?act=api-member_live&op=lbo_cash_log_list": {"log_list": [
            {"pdc_amount": "50.00", "pdc_add_time": "1600000000"}, {"pdc_amount": "20.00", "pdc_add_time": "1600086400"}],
            "page_info": {"curpage": 1, "hasmore": true, "page_total": 2}}}""").use { backend ->
        val withdraw = withdraw()
        withdraw.requireViewById<View>(R.id.tvRightTitleNavigationBar).performClick()
        val history = opened(withdraw, IncomeHistoryActivity::class.java)
        val list = history.requireViewById<RecyclerView>(R.id.recyclerview)
        // The first page's two withdrawals fill the list.
        waitUntil { list.adapter!!.itemCount == 2 }
        list.measure(0, 0); list.layout(0, 0, 1000, 2000)
        // Amounts are shown with a ￥ sign in front.
        assertEquals("￥50.00", text(list.getChildAt(0), R.id.price_text))

        // A pull up asks for page 2, and the same reply is appended, giving four rows.
        pullUp(history.requireViewById(R.id.refreshLayout))
        waitUntil { list.adapter!!.itemCount == 4 }
        assertEquals("2", backend.params("lbo_cash_log_list")["curpage"])
    }
}
