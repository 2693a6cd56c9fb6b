/*
 * Checks the gift income flow against canned backend replies, keyed by request path. The room list
 * shows one row per live room with that room's gift counts. Tapping a room opens the list of gifts
 * given in it. room() and gift() build the JSON entries for the two replies. The test asserts on
 * the rendered rows and on the room_id parameter that the second request carried.
 */
package com.mivevio.live.ui.main.activity

import androidx.recyclerview.widget.RecyclerView
import backend.TestBackend
import com.mivevio.live.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class GiftIncomeTest {

    /**
     * Destroys every screen opened so none stays registered on EventBus, then stops Koin so the
     * next test starts with a new container.
     */
    @After fun tearDown() = closeScreens().also { stopKoin() }

    private val page = """"page": {"curpage": 1, "hasmore": false, "page_total": 1}"""

    /**
     * Each room carries two gift_num_list entries, with totals 4 and 1, which the row shows after
     * its title and time.
     */
    private fun room(id: String) = """{"id": "$id", "title": "Live $id", "cover_url": "", "gift_num": "5",
        "start_time": "0", "gift_num_list": [{"gift_id": "1", "gift_image_url": "", "gift_num_total": "4"},
        {"gift_id": "2", "gift_image_url": "", "gift_num_total": "1"}]}"""

    private fun gift(name: String, num: Int) = """{"gift_member_name": "$name", "gift_member_avator": "", "gift_image": "",
        "gift_name": "Rose", "gift_num": $num, "gift_price": 1, "total_price": $num, "add_time": "2024-05-01 10:00"}"""

    @Test
    fun giftIncomeIsListedPerRoomAndOneRoomOpensItsGifts() = TestBackend("""{
        "live/index.php?act=api-member_live&op=receive_gift_list_by_room": {"live_room_list": [${room("31")}, ${room("32")}], $page},
        "live/index.php?act=api-member_live&op=receiveGiftList": {"gift_list": [${gift("Ann", 3)}, ${gift("Bob", 1)}], $page}
        }""").use { backend ->
        val rooms = open(RoomGiftActivity::class.java)
        val list = rooms.requireViewById<RecyclerView>(R.id.rv_gift)
        // Each room row holds its own nested rv_gift list. Waiting for the second row's inner list
        // to reach two children ensures both gift entries are bound before the row text is read.
        waitUntil { list.childCount == 2 && list.getChildAt(1).requireViewById<RecyclerView>(R.id.rv_gift).childCount == 2 }
        // Row 1 is room 32: its title, then start_time "0" passed through the app's own date
        // helper, so the expected text follows that helper's output, then x4 and x1 from the gift
        // totals.
        assertEquals("Live 32|${com.mivevio.live.util.AppDateUtil.dateFormatSecond("yyyy-MM-dd HH:mm:ss", 0)}|x4|x1", rows(list)[1])

        list.getChildAt(1).performClick()
        val gifts = opened(rooms, GiftActivity::class.java)
        val given = gifts.requireViewById<RecyclerView>(R.id.rv_gift)
        waitUntil { given.childCount == 2 }
        assertEquals(listOf("Ann|2024-05-01 10:00|x3", "Bob|2024-05-01 10:00|x1"), rows(given))
        // The tapped row was index 1, so room 32's id must reach the gift list request.
        assertEquals("32", backend.params("receiveGiftList")["room_id"])
    }
}
