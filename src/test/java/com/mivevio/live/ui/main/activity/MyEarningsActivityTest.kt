package com.mivevio.live.ui.main.activity

import androidx.recyclerview.widget.RecyclerView
import backend.TestBackend
import com.mivevio.live.R
import com.mivevio.live.ui.main.activity.ProfileScreens.pullUp
import com.mivevio.live.ui.main.activity.ProfileScreens.text
import com.mivevio.live.ui.main.activity.ProfileScreens.waitUntil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MyEarningsActivityTest {

    @After
    fun tearDown() = stopKoin()

    @Test
    fun showsTheBalanceAndTheIncomeRowsAndLoadsTheNextPage() = TestBackend("""{
        "mobile/index.php?act=member_index&op=getMemberBalance": {"balance_info": {
            "anchor_available_commission": "88.50", "anchor_commission": "120.00"}},
        "mobile/index.php?act=distribution&op=commission_log_list": {"log_list": [
            {"id": "1", "add_time": "1600000000", "commission": "12.00", "log_desc": "order 1", "type": "1"},
            {"id": "2", "add_time": "1600003600", "commission": "3.00", "log_desc": "refund", "type": "0"}],
            "page_info": {"curpage": 1, "hasmore": true, "page_total": 2}}}""").use { backend ->
        val activity = Robolectric.buildActivity(MyEarningsActivity::class.java).setup().get()
        val rows = activity.requireViewById<RecyclerView>(R.id.rv_income)
        waitUntil { rows.adapter!!.itemCount == 2 }

        assertEquals("88.50", text(activity, R.id.tv_earnings_count))
        assertEquals("120.00", text(activity, R.id.tv_all_earnings_num))
        rows.measure(0, 0); rows.layout(0, 0, 1000, 2000)
        val second = rows.getChildAt(1)
        assertEquals("支出:", text(second, R.id.funds_received))
        assertEquals("refund", text(second, R.id.tv_content))

        pullUp(activity.requireViewById(R.id.refreshLayout))
        waitUntil { rows.adapter!!.itemCount == 4 }
        assertEquals("2", backend.params("commission_log_list")["curpage"])
    }
}
