/*
 * Runs RemoteDataSource and RoomRemoteDataSource against a TestBackend that answers each path with
 * canned JSON, and checks which ResponseResult each reply becomes. One test reads a paged withdraw
 * history into its bean. Another checks error_code replies, the LoginOutEvent each one posts on
 * EventBus, and the Error returned once the server is stopped. The last checks that a cover image
 * goes up as a multipart POST with an api_sign. Each test makes and closes its own backend, and
 * Koin is stopped after every test.
 */
package com.mivevio.live.repository.datasource

import backend.TestBackend
import com.mivevio.live.LoginOutEvent
import com.mivevio.live.data.bean.base.ResponseResult
import java.io.File
import kotlinx.coroutines.runBlocking
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class RemoteDataSourceTest {

    /**
     * Stops the global Koin context after every test, because it would otherwise carry over into
     * the next test in the same process.
     */
    @After
    fun tearDown() = stopKoin()

    /**
     * Subscriber that records each LoginOutEvent in the order it arrives. EventBus.getDefault() is
     * process-wide, so a test that registers one must unregister it in a finally block.
     */
    class Events {
        val posted = mutableListOf<LoginOutEvent>()
        @Subscribe fun on(event: LoginOutEvent) { posted += event }
    }

    /**
     * One withdraw log entry with real amount equal to amount and every other field fixed, so
     * entries differ only by id, sn and amount.
     */
    private fun row(id: String, amount: String) = """{"pdc_id": "$id", "pdc_sn": "sn$id", "pdc_amount": "$amount",
        "pdc_real_amount": "$amount", "pdc_handling_fee": "0", "pdc_add_time": "1700000000", "pdc_payment_state": "1",
        "pdc_bank_name": "ABC", "pdc_bank_no": "6222", "pdc_bank_user": "Ann", "pdc_payment_admin": null}"""

    @Test
    fun theWithdrawHistoryListIsParsedIntoItsBean() = TestBackend("""{
        "live/index.php?act=api-member_live&op=lbo_cash_log_list": {"log_list": [${row("1", "10.00")}, ${row("2", "25.50")}],
            "page_info": {"curpage": 1, "hasmore": false, "page_total": 1}}}""").use {
        // runBlocking holds the test thread until the suspend call returns its ResponseResult.
        val result = runBlocking { RemoteDataSource().getWithdrawHistory("1") }

        // If the result is not a Success, the cast throws and the test fails.
        val history = (result as ResponseResult.Success).data
        // log_list keeps the order of the reply: row 1 (10.00), then row 2 (25.50).
        assertEquals(listOf("10.00", "25.50"), history.log_list.map { it.pdc_amount })
        assertEquals("sn2", history.log_list[1].pdc_sn)
        assertEquals(1, history.page_info.page_total)
    }

    @Test
    fun aNonZeroErrorCodeIsAFailureAndPostsLoginOutEventsAndNoServerIsAnError() {
        // Registered before any call, so the first event is recorded at index 0.
        val events = Events().also { EventBus.getDefault().register(it) }
        // Only the user-info and room-info paths are known here. getBalance asks for a path the
        // backend lacks, and the expected Failure text at the next step shows the backend's "no
        // data for <path>" reply.
        val backend = TestBackend("""{"live/index.php?act=api-live_member_index&op=index":
            {"error_code": 1, "message": "token已失效，您已在其他客户端登录", "datas": null},
            "live/index.php?act=api-live&op=getLiveRoomInfo": {"error_code": 1, "message": "room closed", "datas": null}}""")
        try {
            val source = RemoteDataSource()
            val balance = runBlocking { source.getBalance() }
            // The unknown-path reply becomes a Failure carrying the backend's message.
            assertEquals(ResponseResult.Failure("no data for mobile/index.php?act=member_index&op=getMemberBalance"), balance)
            // That failure also posts code 1009, with the failure text as msg.
            assertEquals(1009, events.posted[0].code)
            assertEquals((balance as ResponseResult.Failure).data, events.posted[0].msg)

            // getUserInfo gets error_code 1 and its event's msg is "loginout" instead of the
            // server message, while the room-info failure below passes its message ("room closed")
            // on as msg.
            assertTrue(runBlocking { source.getUserInfo() } is ResponseResult.Failure)
            assertEquals("loginout", events.posted[1].msg)
            assertEquals(ResponseResult.Failure("room closed"), runBlocking { RoomRemoteDataSource().getliveRoomInfo("7") })
            assertEquals("room closed", events.posted[2].msg)

            // With the server gone the call fails below the JSON layer and returns Error, not
            // Failure, and no fourth event is posted.
            backend.server.stop()
            assertTrue(runBlocking { source.getBalance() } is ResponseResult.Error)
            assertEquals(3, events.posted.size)
        } finally {
            backend.close()
            EventBus.getDefault().unregister(events)
        }
    }

    @Test
    fun theLiveCoverGoesUpAsAMultipartFileWithTheSignedQuery() = TestBackend("""{
        "live/index.php?act=api-member_live&op=liveUploadImage": {"file_path": "live/cover.jpg",
            "file_url": "http://img/cover.jpg"}}""").use { backend ->
        val cover = File.createTempFile("cover", ".png").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        // The temp file holds 3 bytes, which the recorded request line must report.
        val result = runBlocking { RemoteDataSource().upLoadLiveImage(cover) }

        assertEquals("live/cover.jpg", (result as ResponseResult.Success).data.file_path)
        // backend.line returns the recorded request for the path containing the given op. The file
        // part is named file and goes out as file.jpg, even though the temp file ends in .png.
        val line = backend.line("liveUploadImage")
        assertTrue(line, line.startsWith("POST live/index.php ") && line.endsWith(" file=<file.jpg, 3 bytes>"))
        // api_sign is read from the recorded query and only its length, 32, is checked.
        assertEquals(32, backend.params("liveUploadImage")["api_sign"]!!.length)
    }
}
