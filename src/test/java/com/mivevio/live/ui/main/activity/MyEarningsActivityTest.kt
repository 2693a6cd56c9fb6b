/*
 * Checks the earnings screen: the balance figures from getMemberBalance, the commission log rows,
 * and paging. The first log reply says hasmore with two pages. Pulling up past the list end must
 * therefore request curpage 2. The same reply serves that request, which brings the list to four
 * rows.
 */
package com.mivevio.live.ui.main.activity

import androidx.recyclerview.widget.RecyclerView
import backend.TestBackend
import com.mivevio.live.R
import com.mivevio.live.ui.main.activity.ProfileScreens.pullUp
import com.mivevio.live.ui.main.activity.ProfileScreens.text
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MyEarningsActivityTest {

    @After
    fun tearDown() {
        closeScreens()
        stopKoin()
    }

    @Test
    fun showsTheBalanceAndTheIncomeRowsAndLoadsTheNextPage() = TestBackend("""{
        "mobile/index.php?act=member_index&op=getMemberBalance": {"balance_info": {
            "anchor_available_commission": "88.50", "anchor_commission": "120.00"}},
        "mobile/index.php?act=distribution&op=commission_log_list": {"log_list": [
            {"add_time": "1600000000", "commission": "12.00", "log_desc": "order 1", "type": "1"},
            {"add_time": "1600003600", "commission": "3.00", "log_desc": "refund", "type": "0"}],
            "page_info": {"curpage": 1, "hasmore": true, "page_total": 2}}}""").use { backend ->
        val activity = open(MyEarningsActivity::class.java)
        val list = activity.requireViewById<RecyclerView>(R.id.rv_income)
        waitUntil { list.adapter!!.itemCount == 2 }
        // The available commission goes to the earnings count and the total commission to the
        // all-earnings field.
        assertEquals(listOf("88.50", "120.00"), listOf(text(activity, R.id.tv_earnings_count),
            text(activity, R.id.tv_all_earnings_num)))
        list.measure(0, 0); list.layout(0, 0, 1000, 2000)
        // Row 1 has type "0" and shows a spending label in front of its description and amount.
        assertEquals(listOf("支出:", "refund", "3.00"), listOf(R.id.funds_received, R.id.tv_content, R.id.tv_income_price)
            .map { text(list.getChildAt(1), it) })

        // pullUp drags the refresh layout's content upward, as a finger would at the end of the
        // list, to start loading more.
        pullUp(activity.requireViewById(R.id.refreshLayout))
        waitUntil { list.adapter!!.itemCount == 4 }
        // The first page was 1, so loading more must ask for curpage 2.
        assertEquals("2", backend.params("commission_log_list")["curpage"])
    }
}
