/*
 * Checks the live history list and the detail screen behind one of its rows. Two records come from
 * getLiveRoomRecordList. Tapping the second record opens LivedDetailActivity. That screen's
 * request must carry the record's id as room_id, and its fields must show the getLiveRecordInfo
 * figures.
 */
package com.mivevio.live.ui.main.activity

import androidx.recyclerview.widget.RecyclerView
import backend.TestBackend
import com.mivevio.live.R
import com.mivevio.live.ui.main.activity.ProfileScreens.text
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LiveHistoryActivityTest {

    @After
    fun tearDown() {
        closeScreens()
        stopKoin()
    }

    @Test
    fun listsPastLivesAndOpensOnesFigures() = TestBackend("""{
        "live/index.php?act=api-member_live&op=getLiveRoomRecordList": {"list": [
            {"id": "31", "title": "Spring sale", "create_time": "2024-03-01", "how_long": "01:20:00"},
            {"id": "32", "title": "Tea night", "create_time": "2024-03-05", "how_long": "00:45:00"}],
            "page": {"curpage": 1, "hasmore": false, "page_total": 1}},
        "live/index.php?act=api-member_live&op=getLiveRecordInfo": {"live_record_info": {"title": "Tea night",
            "create_time": "1709600000", "how_long": "00:45:00", "visits": 321, "likes_num": "40", "fans_num": "5",
            "gift_total_num": "9", "goods_num": "3", "order_count": "2", "order_amount": "199.00"}}}""").use { backend ->
        val history = open(LiveHistoryActivity::class.java)
        val list = history.requireViewById<RecyclerView>(R.id.rv_live_history)
        // The wait is on itemCount rather than childCount, because the list has no size and makes
        // no children until it is laid out on the next line.
        waitUntil { list.adapter!!.itemCount == 2 }
        list.measure(0, 0); list.layout(0, 0, 1000, 2000)
        // Row 1 shows create_time and how_long just as the reply gives them.
        assertEquals(listOf("Tea night", "2024-03-05", "00:45:00"), listOf(R.id.tv_title, R.id.tv_live_time,
            R.id.tv_live_all_time).map { text(list.getChildAt(1), it) })
        list.getChildAt(1).performClick()

        val detail = opened(history, LivedDetailActivity::class.java)
        // The visits field turning to 321 marks the detail as bound. In the reply it is a number,
        // not a string, yet it shows as plain text.
        waitUntil { text(detail, R.id.tv_live_visits) == "321" }
        assertEquals("32", backend.params("getLiveRecordInfo")["room_id"])
        // The other figures are strings in the reply and appear unchanged, order_amount included
        // with its two decimals.
        assertEquals(listOf("Tea night", "00:45:00", "40", "5", "9", "3", "2", "199.00"),
            listOf(R.id.tv_title, R.id.tv_live_all_time, R.id.tv_praise_num, R.id.tv_fans_num, R.id.tv_gift_num,
                R.id.tv_goods_num, R.id.tv_order_num, R.id.tv_order_money).map { text(detail, it) })
    }
}
