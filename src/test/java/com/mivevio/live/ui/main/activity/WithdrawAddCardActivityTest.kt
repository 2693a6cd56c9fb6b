package com.mivevio.live.ui.main.activity

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import backend.TestBackend
import com.mivevio.live.R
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
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class WithdrawAddCardActivityTest {

    @After
    fun tearDown() = stopKoin()

    private fun fill(activity: WithdrawAddCardActivity, bank: String, number: String, mobile: String, name: String) {
        mapOf(R.id.bank_name to bank, R.id.card_number to number, R.id.mobile to mobile, R.id.userName to name)
            .forEach { (id, value) -> activity.requireViewById<EditText>(id).setText(value) }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        activity.requireViewById<View>(R.id.submit).performClick()
    }

    @Test
    fun theCardPickersAddButtonOpensTheFormWhichPostsTheCard() = TestBackend("""{
        "mobile/index.php?act=member_index&op=member_bank_list": {"list": []},
        "mobile/index.php?act=member_index&op=add_member_bank": "ok"}""").use { backend ->
        val withdraw = Robolectric.buildActivity(WithdrawActivity::class.java, Intent(RuntimeEnvironment.getApplication(),
            WithdrawActivity::class.java).putExtra("money", "1")).setup().get()
        withdraw.requireViewById<View>(R.id.card_layout).performClick()
        waitUntil { shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow != null }
        shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView
            .requireViewById<View>(R.id.add_card_button).performClick()
        val form = Robolectric.buildActivity(WithdrawAddCardActivity::class.java,
            shadowOf(withdraw).nextStartedActivity).setup().get()

        fill(form, "ICBC", "6222001234567890", "13800000000", "Ann")
        waitUntil { form.isFinishing }

        assertEquals("添加成功", ShadowToast.getTextOfLatestToast())
        val sent = backend.params("add_member_bank")
        assertEquals(listOf("ICBC", "6222001234567890", "13800000000", "Ann", "1", "1"),
            listOf("bankname", "number", "mobile", "realname", "isdefault", "status").map { sent[it] })
    }

    @Test
    fun aMissingFieldOrAShortCardNumberIsRefusedBeforeAnyRequest() = TestBackend("{}").use { backend ->
        val form = Robolectric.buildActivity(WithdrawAddCardActivity::class.java).setup().get()
        fill(form, "ICBC", "6222001234567890", "13800000000", "")
        assertEquals("数据不能为空", ShadowToast.getTextOfLatestToast())
        fill(form, "ICBC", "622200123456789", "13800000000", "Ann")
        assertEquals("银行卡有误", ShadowToast.getTextOfLatestToast())
        assertTrue(runCatching { backend.line("add_member_bank") }.isFailure)
    }
}
