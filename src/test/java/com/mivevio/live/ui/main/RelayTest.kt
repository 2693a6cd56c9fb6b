/*
 * Checks buying and listing relays. data builds one TestBackend reply set covering the relay list,
 * the buy call, the payment list and the balance payment, with the payment reply chosen per test.
 * buy opens project 5's relay library, taps buy on room 11 (not bought), reads the payment popup
 * through the fragment's private field, picks a row and confirms; enterPassword then fills the
 * latest dialog. The tests cover a password rejected by the dialog and a correct one, a refused
 * payment, a payment method with no password, an already-bought relay, recreation, and the bought
 * and sold lists of another screen.
 */
package com.mivevio.live.ui.main

import android.content.Intent
import android.widget.CheckBox
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import backend.TestBackend
import com.mivevio.live.R
import com.mivevio.live.ui.main.activity.RebroadLibActivity
import com.mivevio.live.ui.main.activity.RebroadcastActivity
import com.mivevio.live.ui.main.activity.closeScreens
import com.mivevio.live.ui.main.activity.open
import com.mivevio.live.ui.main.activity.recreated
import com.mivevio.live.ui.main.activity.rows
import com.mivevio.live.ui.main.activity.waitUntil
import com.mivevio.live.ui.main.fragment.RebroadLibFragment
import com.mivevio.live.util.AppDateUtil
import com.mivevio.live.view.dialog.InputPayPWDialog
import com.mivevio.live.view.dialog.PaymentListDialog
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class RelayTest {

    /**
     * Screens are closed before Koin is stopped, the same order as in the order tests.
     */
    @After fun tearDown() = closeScreens().also { stopKoin() }

    /**
     * is_buy is a JSON number, unlike the other fields. It decides each row's button text and what
     * a tap on that button does.
     */
    private fun relay(id: String, bought: Int) = """{"room_id": "$id", "room_number": "N$id", "ip_title": "Project", "is_buy": $bought,
        "nickname": "Host $id", "room_class_name": "Talk", "relay_price": "9.90", "visits": "3", "room_cover": "", "im_group_id": "",
        "member_avatar": "", "member_id": "1", "member_name": "m", "play_url": "", "room_title": "", "status": "1", "status_str": ""}"""

    /**
     * Index 0 is Alipay and index 1 is the balance ("predeposit"). buy's payment argument picks by
     * this order.
     */
    private val payments = """[{"payment_code": "alipay", "payment_id": "1", "payment_image": "", "payment_name": "Alipay"},
        {"payment_code": "predeposit", "payment_id": "2", "payment_image": "", "payment_name": "Balance"}]"""

    /**
     * Only the balance payment reply varies: a plain string for success, or an error object for a
     * refusal.
     */
    private fun data(payReply: String) = """{
        "live/index.php?act=api-member_live_relay&op=getRelayLiveList": {"curpage": 1, "hasmore": false, "page_total": 1,
            "list": [${relay("11", 0)}, ${relay("12", 1)}]},
        "live/index.php?act=api-member_live_relay&op=buyRelay": {"pay_sn": "PS9"},
        "live/index.php?act=api-member_payment&op=getAliAndWxPaymentList": $payments,
        "live/index.php?act=api-member_payment&op=relay_order_pd": $payReply}"""

    /** Opens the relay library of project 5, taps "buy" on the first relay and picks [payment] in the list shown. */
    private fun buy(backend: TestBackend, payment: Int): RebroadLibActivity {
        val screen = open(RebroadLibActivity::class.java, Intent().putExtra("projectId", "5"))
        val list = screen.requireViewById<RecyclerView>(R.id.rv_label)
        waitUntil { list.childCount == 2 }
        assertEquals(listOf("3人在看|Project|Host 11|Talk|11|￥9.90|购买", "3人在看|Project|Host 12|Talk|12|￥9.90|转播"), rows(list))
        // The library asks for is_buy 0 along with project_id from the "projectId" extra and
        // store_type 1.
        assertEquals(mapOf("project_id" to "5", "store_type" to "1", "is_buy" to "0"),
            backend.params("getRelayLiveList").filterKeys { it in setOf("project_id", "store_type", "is_buy") })

        // The first row is room 11 with is_buy 0, so its button starts a purchase and sends
        // buyRelay.
        list.getChildAt(0).requireViewById<android.view.View>(R.id.bt_buy).performClick()
        // ViewPager2's FragmentStateAdapter tags each page fragment "f" plus its item id, so "f0"
        // is the first page. The error message lists the fragments actually present.
        val fragment = screen.supportFragmentManager.findFragmentByTag("f0") ?: error("${screen.supportFragmentManager.fragments}")
        // The payment popup is a window with a contentView, not a Dialog that ShadowDialog tracks,
        // so the test reaches it through the fragment's private field.
        val field = RebroadLibFragment::class.java.getDeclaredField("payMentListDialog").apply { isAccessible = true }
        // The field is only set once the buy and payment-list replies have been handled, so the
        // test polls for it.
        waitUntil { field.get(fragment) != null }
        assertEquals("11", backend.params("buyRelay")["room_id"])
        val pop = field.get(fragment) as PaymentListDialog
        assertTrue(pop.isShowing)
        val rowsShown = pop.contentView.requireViewById<RecyclerView>(R.id.rv_pay_list)
        assertEquals(listOf("Alipay", "Balance"), rows(rowsShown).map { it.substringBefore('|') })
        // Checking a row's box and then pressing confirm picks that payment. Index 1 leads to the
        // password dialog.
        rowsShown.getChildAt(payment).requireViewById<CheckBox>(R.id.cb_check).performClick()
        pop.contentView.requireViewById<android.view.View>(R.id.bt_sure).performClick()
        return screen
    }

    private fun enterPassword(password: String) {
        // The password dialog is a real Dialog, so the most recent one recorded by ShadowDialog is
        // the one to fill.
        val dialog = ShadowDialog.getLatestDialog() as InputPayPWDialog
        dialog.requireViewById<EditText>(R.id.splitEdit2).setText(password)
        dialog.requireViewById<android.view.View>(R.id.dialogSure).performClick()
    }

    @Test
    fun aRelayIsBoughtWithTheBalanceAndThePassword() = TestBackend(data("\"ok\"")).use { backend ->
        val screen = buy(backend, 1)
        enterPassword("123")
        // A three-digit password is not sent, and the dialog stays open for another try.
        assertTrue("a short password keeps the dialog", ShadowDialog.getLatestDialog().isShowing)
        enterPassword("123456")
        waitUntil { ShadowToast.getTextOfLatestToast() == "支付成功" }
        // pay_sn comes from the buyRelay reply, so a PS9 here shows that the payment used the
        // order just created.
        assertEquals(mapOf("pay_sn" to "PS9", "password" to "123456"),
            backend.params("relay_order_pd").filterKeys { it == "pay_sn" || it == "password" })
        // After a successful payment the library stays open, unlike the already-bought case below.
        assertFalse(screen.isFinishing)
    }

    @Test
    fun aRefusedPasswordPaysNothingAndOtherPaymentsAskNoPassword() = TestBackend(
        data("""{"error_code": 1, "message": "支付密码错误", "datas": null}""")).use { backend ->
        buy(backend, 0)
        // ShadowDialog is reset for each test, so null means that no dialog appeared at all after
        // choosing Alipay.
        assertNull("Alipay asks for no password", ShadowDialog.getLatestDialog())

        // A second library screen is opened, and the same buy flow runs on it with the balance.
        val screen = buy(backend, 1)
        enterPassword("654321")
        // line throws until a matching request exists, and runCatching turns that into false, so
        // polling keeps going.
        waitUntil { runCatching { "password=654321" in backend.line("relay_order_pd") }.getOrDefault(false) }
        settle()
        // With the error reply no toast appears, neither the success text nor the server's
        // message.
        assertNull(ShadowToast.getTextOfLatestToast())
        assertFalse(screen.isFinishing)
    }

    @Test
    fun aBoughtRelayClosesTheLibraryToBeRelayed() = TestBackend(data("\"ok\"")).use {
        val screen = open(RebroadLibActivity::class.java, Intent().putExtra("projectId", "5"))
        val list = screen.requireViewById<RecyclerView>(R.id.rv_label)
        waitUntil { list.childCount == 2 }
        // The second row is room 12 with is_buy 1, so a tap relays it directly, and the library
        // finishes without any payment step.
        list.getChildAt(1).requireViewById<android.view.View>(R.id.bt_buy).performClick()
        settle()
        assertTrue(screen.isFinishing)
    }

    @Test
    fun theRelayLibraryIsListedAgainWhenTheSystemCreatesItAgain() = TestBackend(data("\"ok\"")).use { backend ->
        val screen = open(RebroadLibActivity::class.java, Intent().putExtra("projectId", "5"))
        waitUntil { screen.requireViewById<RecyclerView>(R.id.rv_label).childCount == 2 }
        // The count is read before recreating, so the wait below needs a new request and cannot
        // pass on the first one's parameters.
        val sent = backend.count("getRelayLiveList")
        val again = recreated(screen)
        waitUntil { backend.count("getRelayLiveList") > sent && again.requireViewById<RecyclerView>(R.id.rv_label).childCount == 2 }
        // After recreation the reload still carries project 5 and store type 1, read from the
        // surviving extra.
        assertEquals(mapOf("project_id" to "5", "store_type" to "1"),
            backend.params("getRelayLiveList").filterKeys { it == "project_id" || it == "store_type" })
    }

    /**
     * buyer_name and live_member_name differ, so the assertions show which name each list puts
     * first.
     */
    private fun rss(id: String, buyer: String, seller: String) = """{"relay_record_id": "$id", "buyer_name": "$buyer",
        "live_member_name": "$seller", "member_avatar": "", "cover": "", "pay_time": "0", "room_class_name": "Talk", "title": "Live $id",
        "project_title": "Project", "room_number": "N$id", "buy_price": "9.90", "buy_time": "0", "buyer_member_id": "2",
        "live_member_id": "3", "pay_code": "", "pay_sn": "", "project_id": "4", "room_class_id": "1", "room_id": "$id"}"""

    @Test
    fun myBoughtAndSoldRelaysAreListed() = TestBackend("""{
        "live/index.php?act=api-member_live&op=MyProject": {"curpage": 1, "hasmore": false, "page_total": 1, "state": 1,
            "list": [{"project_id": "4", "project_title": "Tea", "id": "4", "live_member_is_auth": "", "project_desc": "",
            "project_image": "", "treatment_remark": "", "treatment_state": "1", "treatment_time": ""}]},
        "live/index.php?act=api-member_live_relay&op=getBuyRelayList": {"list": [${rss("1", "Me", "Ann")}, ${rss("2", "Me", "Bob")}]},
        "live/index.php?act=api-member_live_relay&op=getSellRelayList": {"list": [${rss("3", "Cid", "")}, ${rss("4", "Dan", "")}]}
        }""").use { backend ->
        var screen = open(RebroadcastActivity::class.java)
        val time = AppDateUtil.dateFormatSecond("yyyy-MM-dd HH:mm:ss", 0)
        // page returns null until ViewPager2 has created page at, so shown returns an empty list
        // while a page is still missing.
        fun page(at: Int) = screen.supportFragmentManager.findFragmentByTag("f$at")?.view
        fun shown(at: Int): List<String> = page(at)?.let { rows(it.requireViewById(R.id.rv_label)) }.orEmpty()
        waitUntil { shown(0).size == 2 }
        // Bought rows begin with the seller (live_member_name), not the buyer, who is "Me" for
        // both rows.
        assertEquals("Ann|$time|Live 1|Talk|Project|N1|￥9.90", shown(0)[0])
        // The tag layout of the bought page must hold two children once MyProject's reply is
        // bound.
        waitUntil { page(0)!!.requireViewById<com.zhy.view.flowlayout.TagFlowLayout>(R.id.id_flowlayout).childCount == 2 }

        screen.requireViewById<ViewPager2>(R.id.vpMainProject).currentItem = 1
        // Sold rows begin with the buyer, so the first sold row starts with "Cid|".
        waitUntil { shown(1).firstOrNull()?.startsWith("Cid|") == true }
        assertEquals(listOf("Cid", "Dan"), shown(1).map { it.substringBefore('|') })
        // The sold list is asked for with project_id 0.
        assertEquals("0", backend.params("getSellRelayList")["project_id"])

        // screen is reassigned, so page and shown now read the recreated activity's fragments.
        screen = recreated(screen)
        waitUntil { shown(1).size == 2 }
        assertEquals(listOf("Cid", "Dan"), shown(1).map { it.substringBefore('|') })
    }
}
