/*
 * Checks the order and income screens: each test gives a TestBackend canned JSON replies keyed by
 * API path, opens a screen, waits until its list is bound, and compares the rows shown and the
 * parameters of the latest request. Room orders are checked per state tab, across paging and after
 * recreation. The order amount screen is checked for its title and the navigation that title
 * starts. Income history is a fragment that no activity hosts, so goldCash puts it in a bare
 * FragmentActivity and can recreate that activity after the first reply. Screens are closed and
 * Koin stopped after each test.
 */
package com.mivevio.live.ui.main

import android.content.Intent
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import backend.TestBackend
import com.mivevio.live.R
import com.mivevio.live.ui.main.activity.LivedDetailActivity
import com.mivevio.live.ui.main.activity.OrderNumActivity
import com.mivevio.live.ui.main.activity.OrderPriceActivity
import com.mivevio.live.ui.main.activity.closeScreens
import com.mivevio.live.ui.main.activity.loadMore
import com.mivevio.live.ui.main.activity.open
import com.mivevio.live.ui.main.activity.recreated
import com.mivevio.live.ui.main.activity.rows
import com.mivevio.live.ui.main.activity.waitUntil
import com.mivevio.live.ui.main.fragment.IncomeHistoryFragment
import com.mivevio.live.util.AppDateUtil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Lets a reply that is on its way arrive and be handled (about a second). */
fun settle() = repeat(20) { shadowOf(android.os.Looper.getMainLooper()).idle(); Thread.sleep(50) }

@RunWith(RobolectricTestRunner::class)
class OrdersTest {

    /**
     * closeScreens runs first and stopKoin second; stopKoin clears Koin's global context, which
     * would otherwise outlive the test in the shared JVM.
     */
    @After fun tearDown() = closeScreens().also { stopKoin() }

    /**
     * Each order has one goods line of 10.00 × 2, so every row shows the unit price with X2. The
     * payment_time of "0" is formatted into the same text as time below.
     */
    private fun order(sn: String, type: String) = """{"order_sn": "$sn", "store_name": "Shop $sn", "order_type": "$type",
        "payment_time": "0", "goods_amount": "20.00", "live_commission": "2.00",
        "extend_order_goods": [{"goods_name": "Tea", "goods_image_url": "", "goods_pay_price": "10.00", "goods_num": "2"}]}"""

    /**
     * The expected date is formatted with the same helper from 0, so the assertion holds in
     * whatever time zone the JVM runs.
     */
    private val time = AppDateUtil.dateFormatSecond("yyyy-MM-dd HH:mm:ss", 0)

    @Test
    fun ordersOfARoomAreListedPerStateTab() = TestBackend("""{"live/index.php?act=api-live_member_order&op=room_order_list":
        {"order_list": [${order("A1", "1")}, ${order("A2", "2")}], "paged": {"curpage": 1, "hasmore": false, "page_total": 1}}}""").use { backend ->
        val screen = open(OrderNumActivity::class.java, Intent().putExtra("roomId", "7"))
        // A row counts as shown only once the RecyclerView has laid it out as a child, so
        // waitUntil polls childCount rather than the adapter.
        val all = screen.requireViewById<RecyclerView>(R.id.rv_order)
        waitUntil { all.childCount == 2 }
        // order_type 1 and 2 show two different status texts, and goods_amount and live_commission
        // follow their labels.
        assertEquals(listOf("Shop A1|待发货|A1|Tea|￥10.00|X2|$time|金额：|20.00|佣金：|2.00", "Shop A2|已结算|A2|Tea|￥10.00|X2|$time|金额：|20.00|佣金：|2.00"), rows(all))
        // room_id comes from the "roomId" extra. The first tab asks with type 0, and filterKeys
        // drops other parameters such as curpage.
        assertEquals(mapOf("room_id" to "7", "type" to "0"), backend.params("room_order_list").filterKeys { it == "room_id" || it == "type" })

        // Page 2 is selected without smooth scrolling, so the page is created at once.
        screen.requireViewById<ViewPager2>(R.id.vpMainProject).setCurrentItem(2, false)
        // params reflects the most recent request, so this waits until the third tab's page has
        // asked with type 2.
        waitUntil { backend.params("room_order_list")["type"] == "2" }
    }

    @Test
    fun aRoomsOrdersLoadTheirNextPageAndAgainWhenTheScreenIsCreatedAgain() = TestBackend("""{"live/index.php?act=api-live_member_order&op=room_order_list":
        {"order_list": [${order("A1", "1")}], "paged": {"curpage": 1, "hasmore": true, "page_total": 2}}}""").use { backend ->
        val screen = open(OrderNumActivity::class.java, Intent().putExtra("roomId", "7"))
        waitUntil { screen.requireViewById<RecyclerView>(R.id.rv_order).childCount == 1 }
        // hasmore is true and page_total is 2, so the list may load more. The first request asks
        // for page 1.
        assertEquals("1", backend.params("room_order_list")["curpage"])
        screen.requireViewById<SmartRefreshLayout>(R.id.refreshLayout).loadMore()
        // loadMore sends a second request, which asks for curpage 2.
        waitUntil { backend.count("room_order_list") == 2 }
        assertEquals("2", backend.params("room_order_list")["curpage"])

        // The recreated activity is a new instance, so it must load again; the count goes from 2
        // to 3.
        val again = recreated(screen)
        waitUntil { backend.count("room_order_list") == 3 }
        // The room id survives recreation through the intent extra, and the reload starts again on
        // the first tab with type 0.
        assertEquals(mapOf("room_id" to "7", "type" to "0"), backend.params("room_order_list").filterKeys { it == "room_id" || it == "type" })
        waitUntil { again.requireViewById<RecyclerView>(R.id.rv_order).childCount == 1 }
    }

    @Test
    fun theOrderAmountScreenOpensAndItsTitleLeadsToTheLiveDetail() {
        // No TestBackend is open here, so this only checks the static title and its click.
        val screen = open(OrderPriceActivity::class.java)
        val title = screen.requireViewById<TextView>(R.id.tvTitleNavigationBar)
        assertEquals(screen.getString(R.string.live_order_money), title.text.toString())
        title.performClick()
        // nextStartedActivity takes the intent that the title click started, and its component
        // must name LivedDetailActivity.
        assertEquals(LivedDetailActivity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)
    }

    /**
     * pdc_real_amount repeats pdc_amount, and pdc_add_time is 0, so each row's date equals time.
     */
    private fun cash(id: String, amount: String) = """{"pdc_id": "$id", "pdc_sn": "S$id", "pdc_add_time": "0", "pdc_amount": "$amount",
        "pdc_alipay_account": "", "pdc_bank_name": "", "pdc_bank_no": "", "pdc_bank_user": "", "pdc_handling_fee": "0",
        "pdc_member_id": "1", "pdc_member_name": "a", "pdc_payment_admin": "", "pdc_payment_state": "1", "pdc_payment_time": "",
        "pdc_real_amount": "$amount"}"""

    /** IncomeHistoryFragment, which no screen of the code hosts, in a bare activity. */
    private fun goldCash(data: String, recreate: Boolean = false, check: (RecyclerView) -> Unit) = TestBackend(data).use { backend ->
        val controller = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        // commitNow attaches the fragment synchronously, so its first request is already under way
        // when the waits below start. The "2" passed here comes back as the request's type.
        controller.get().supportFragmentManager.beginTransaction().add(android.R.id.content, IncomeHistoryFragment("2")).commitNow()
        // Recreation waits for the first request, so the recreated fragment has to ask again and
        // the count must reach 2.
        if (recreate) {
            waitUntil { backend.count("goldCashDetail") == 1 }
            controller.recreate()
        }
        // After recreate, controller.get() returns the new activity, so the list is looked up on
        // that instance and not on the one from setup.
        val host = controller.get()
        waitUntil { backend.count("goldCashDetail") == if (recreate) 2 else 1 }
        assertEquals("2", backend.params("goldCashDetail")["type"])
        check(host.requireViewById(R.id.rv_order))
    }

    @Test
    fun goldCashDetailIsListedAlsoWhenTheSystemCreatesItsScreenAgain() {
        // This reply nests paging under "page", while room orders use "paged".
        val page = """"page": {"curpage": 1, "hasmore": false, "page_total": 1}"""
        goldCash(recreate = true, data = """{"live/index.php?act=api-member_index&op=goldCashDetail": {"list": [${cash("1", "5.00")}, ${cash("2", "7.50")}], $page}}""") { list ->
        waitUntil { list.childCount == 2 }
        // Both rows show the same label text and date, and differ only in pdc_amount.
        assertEquals(listOf("提现|$time|5.00", "提现|$time|7.50"), rows(list))
        }
    }

    @Test
    fun aGoldCashPagePastTheLastIsDropped() {
        // page_total is 0 while curpage is 1, so the reply counts as past the last page and its
        // one record must not be shown.
        val page = """"page": {"curpage": 1, "hasmore": false, "page_total": 0}"""
        goldCash("""{"live/index.php?act=api-member_index&op=goldCashDetail": {"list": [${cash("1", "5.00")}], $page}}""") { list ->
            settle()
            assertEquals(0, list.childCount)
        }
    }
}
