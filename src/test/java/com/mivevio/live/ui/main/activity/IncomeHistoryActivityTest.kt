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
class IncomeHistoryActivityTest {

    @After
    fun tearDown() = stopKoin()

    @Test
    fun listsTheWithdrawalsAndAppendsTheNextPage() = TestBackend("""{
        "live/index.php?act=api-member_live&op=lbo_cash_log_list": {"log_list": [
            {"pdc_id": "1", "pdc_amount": "50.00", "pdc_add_time": "1600000000"},
            {"pdc_id": "2", "pdc_amount": "20.00", "pdc_add_time": "1600086400"}],
            "page_info": {"curpage": 1, "hasmore": true, "page_total": 2}}}""").use { backend ->
        val activity = Robolectric.buildActivity(IncomeHistoryActivity::class.java).setup().get()
        val rows = activity.requireViewById<RecyclerView>(R.id.recyclerview)
        waitUntil { rows.adapter!!.itemCount == 2 }
        rows.measure(0, 0); rows.layout(0, 0, 1000, 2000)
        assertEquals("￥50.00", text(rows.getChildAt(0), R.id.price_text))
        assertEquals("1", backend.params("lbo_cash_log_list")["curpage"])

        pullUp(activity.requireViewById(R.id.refreshLayout))
        waitUntil { rows.adapter!!.itemCount == 4 }
        assertEquals("2", backend.params("lbo_cash_log_list")["curpage"])
    }
}
