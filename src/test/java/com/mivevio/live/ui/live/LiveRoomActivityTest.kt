/*
 * Runs LiveRoomActivity for room 7 against a TestBackend that answers every path the room uses,
 * with token, IM signature and user info stored in AppDataUtil beforehand. Most tests open the
 * room, tap start and wait for the watch count and the audience. They then drive chat, muting and
 * kicking, goods explanation and vouchers, gifts and likes, sharing and closing. Watcher activity
 * is simulated by custom IM messages, whose JSON is delivered to group "room7" through
 * V2TIMManager.receiveMessage. Two tests swap in a backend that lacks a path, to show what a
 * refused reply leaves on screen.
 */
package com.mivevio.live.ui.live

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import backend.TestBackend
import com.mivevio.live.R
import com.mivevio.live.data.bean.Info
import com.mivevio.live.data.bean.UserInfoBean
import com.mivevio.live.data.bean.UserSigBean
import com.mivevio.live.ext.AppDataUtil
import com.mivevio.live.ui.main.activity.CloseLiveRoomActivity
import com.mivevio.live.vm.main.LiveRoomViewModel
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.live2.impl.V2TXLivePusherImpl
import com.umeng.socialize.ShareAction
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMWeb
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class LiveRoomActivityTest {

    /**
     * The startLiveRoom entry only needs to exist. aRefusedStart removes exactly this text to make
     * the start fail.
     */
    private val data = """{
        "live/index.php?act=api-member_live&op=startLiveRoom": {},
        "live/index.php?act=api-live&op=getLiveRoomInfo": {"live_room_info": {"id": "7", "member_id": "9",
            "room_number": "room7", "title": "Spring sale", "content": "Welcome", "visits": "5", "likes": "0",
            "show_wxrp": 0, "wxrp_info": [], "show_bigwheel": 0, "bigwheel_info": []},
            "live_member_info": {"member_name": "Ann"}, "member_info": {"member_avatar": "http://img/a.png"}},
        "mobile/index.php?act=member_index": {"member_info": {"member_name": "Ann", "eh_cust_grade": "3001"}},
        "live/index.php?act=api-member_live&op=updateHeartBeat": "ok",
        "live/index.php?act=api-member_live&op=getVisits": {"visits": 12},
        "live/index.php?act=api-live&op=getLiveGoods": {"live_goods_list": [{"goods_id": "101", "goods_name": "Tea",
            "goods_price": "20", "live_price": "15", "store_id": "3", "sort": "1", "in_progress": "0"}]},
        "live/index.php?act=api-live&op=getLiveRoomUserList": {"list": [{"identity": "bob", "member_id": "2",
            "nickname": "Bob", "is_forbidden": 0}]},
        "live/index.php?act=api-member_live&op=settingExplanationGoods": {"goods_id": "101", "room_id": "7",
            "live_adv_image_url": "http://img/adv.png"},
        "live/index.php?act=api-member_live&op=cancelExplanationGoods": {"goods_id": "101", "room_id": "7"},
        "live/index.php?act=api-goods&op=goods_voucher": {"vouchers": [{"voucher_t_id": "v1", "voucher_t_price": "10",
            "voucher_t_limit": "99", "voucher_t_end_date_format": "2030-01-01", "goods_name": "Tea"}]},
        "mobile/index.php?act=pointvoucher&op=voucherexchange_save": {"error_code": 0, "message": "兑换成功", "datas": null},
        "live/index.php?act=api-live&op=live_room_rank_top_3": {"list": [{"member_id": "2", "member_name": "Bob",
            "member_avatar": "", "exp_value": "30"}]},
        "live/index.php?act=api-member_live&op=receiveGiftList": {"gift_list": [{"gift_name": "Rose", "gift_num": 2,
            "gift_price": 1, "total_price": 2.0, "gift_member_name": "Bob", "gift_member_id": 2, "add_time": "10:00"}],
            "page": {"curpage": 1, "hasmore": false, "page_total": 1}},
        "live/index.php?act=api-member_live&op=closeLiveRoom": {"gift_total_num": 3, "like_num": "8", "real_visits": "12",
            "long_time": "00:10:00", "member_avatar": "", "orderAmountCount": "99.00", "LiveCommissionCount": "",
            "orderCount": "2", "visits": 12, "room_info": {"id": "7", "title": "Spring sale", "room_number": "room7"}}
    }"""

    /**
     * lateinit because two tests close it and set a new one.
     */
    private lateinit var backend: TestBackend

    @Before
    fun setUp() {
        backend = TestBackend(data)
        AppDataUtil.setToken("tok1")
        AppDataUtil.setUserSig(UserSigBean("sig", "anchor1", "1400000000", "Ann", "", null))
        AppDataUtil.setUserInfo(UserInfoBean(Info("http://img/a.png", "Ann", "1", "9", "0", "0", "0", null, "")))
    }

    @After
    fun tearDown() {
        backend.close()
        V2TIMManager.getInstance().logout(null)
        stopKoin()
    }

    private fun waitFor(what: String, check: () -> Boolean) {
        // Polls for at most 10 s of wall time. Each round runs the paused main looper's queued
        // work, checks, then sleeps 30 ms so background network calls can move on.
        val end = System.currentTimeMillis() + 10000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            if (check()) return
            Thread.sleep(30)
        }
        // The label names the condition that never held.
        throw AssertionError("timed out: $what")
    }

    /**
     * The watch count "12" comes from getVisits' visits value. The single avatar matches the user
     * list, which holds only Bob.
     */
    private fun startedRoom(recreated: Boolean = false): ActivityController<LiveRoomActivity> {
        val room = openedRoom(recreated)
        waitFor("watch count and audience") { text(room, R.id.tv_live_room_watch_count) == "12 观看" &&
            room.get().findViewById<ViewGroup>(R.id.v_live_room_watcher_avatar)!!.childCount == 1 }
        return room
    }

    private fun openedRoom(recreated: Boolean = false): ActivityController<LiveRoomActivity> {
        val intent = Intent(RuntimeEnvironment.getApplication(), LiveRoomActivity::class.java)
            .putExtra("roomId", "7").putExtra("roomnumber", "room7").putExtra("roomtitle", "Spring sale")
            .putExtra("rtmp_path", "rtmp://push.example/live/room7").putExtra("mobilePush", 1)
            .putExtra("play_path", "http://play.example/room7.flv").putExtra("chooseList", "[]")
        val room = Robolectric.buildActivity(LiveRoomActivity::class.java, intent).setup()
        // recreate destroys the activity and builds a new one from its saved state; room.get()
        // then returns the new instance.
        if (recreated) room.recreate()
        waitFor("controls") { room.get().findViewById<View>(R.id.btn_trtcliveroom_start) != null }
        // The live only starts when this button is tapped, which sends startLiveRoom.
        click(room.get().findViewById(R.id.btn_trtcliveroom_start))
        return room
    }

    private fun click(view: View?) {
        view!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun popup(): View = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView

    /** Row [row] of the list [list] in the popup in front, laid out. */
    private fun row(list: Int, row: Int): View {
        val rv = popup().findViewById<RecyclerView>(list)!!
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST))
        rv.layout(0, 0, 1080, rv.measuredHeight)
        return rv.findViewHolderForAdapterPosition(row)!!.itemView
    }

    /**
     * Builds every row through the adapter without a recycled view and reads its text, which has
     * the form "name : text".
     */
    private fun chat(room: ActivityController<LiveRoomActivity>): List<String> {
        val list = room.get().findViewById<ListView>(R.id.listview_live_room_comment)!!
        return (0 until list.adapter.count).map {
            list.adapter.getView(it, null, list).findViewById<TextView>(R.id.sendcontext)!!.text.toString()
        }
    }

    /**
     * Wraps the JSON as a custom message from sender to group "room7". The tests expect true when
     * it is delivered and false for a muted sender.
     */
    private fun receive(sender: String, json: String) =
        V2TIMManager.getInstance().receiveMessage(sender, "room7", V2TIMManager.getMessageManager().createCustomMessage(json.toByteArray()))

    private fun text(room: ActivityController<LiveRoomActivity>, id: Int) = room.get().findViewById<TextView>(id)!!.text.toString()

    @Test
    fun startingTheLivePushesToTheRoomAndKeepsTheHeartbeat() {
        val room = startedRoom()
        // Reads the private pusher by reflection to check the URL it pushes to.
        val pusher = LiveRoomActivity::class.java.getDeclaredField("mLivePusher").apply { isAccessible = true }
            .get(room.get()) as V2TXLivePusherImpl
        assertEquals("rtmp://push.example/live/room7", pusher.pushUrl)
        assertEquals("7", backend.params("startLiveRoom")["room_id"])
        assertEquals("Ann", text(room, R.id.tv_live_room_auchor_name))
        // Moves the looper clock 10 s ahead so the periodic heartbeat and visit count fire once
        // more, for 2 calls each.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10))
        waitFor("second heartbeat") { backend.count("updateHeartBeat") == 2 && backend.count("getVisits") == 2 }
    }

    @Test
    fun aRoomTheSystemCreatesAgainStartsFromItsRestoredPages() {
        // Passes if the recreated room still reaches the started state.
        startedRoom(recreated = true)
    }

    @Test
    fun aCommentSentAndOneFromAWatcherShowInTheChat() {
        val room = startedRoom()
        click(room.get().findViewById(R.id.tv_live_room_input))
        val input = ShadowDialog.getLatestDialog()
        input.findViewById<EditText>(R.id.input_comment)!!.setText("Hello all")
        click(input.findViewById(R.id.bt_send_msg))
        // The sender name is "Ann", the name stored in setUp.
        waitFor("own comment") { chat(room) == listOf("Ann : Hello all") }
        assertTrue(receive("bob", """{"type": "message", "username": "Bob", "num": "Hi", "room_id": "7",
            "timestamp": "1700000000"}"""))
        waitFor("watcher's comment") { chat(room) == listOf("Ann : Hello all", "Bob : Hi") }
        click(room.get().findViewById(R.id.iv_live_room_comment))
        // The comment button opens a list of watchers; row 0 is Bob, and the reply is prefixed
        // with his name.
        click(row(R.id.rv_choose_friends, 0))
        val reply = ShadowDialog.getLatestDialog()
        reply.findViewById<EditText>(R.id.input_comment)!!.setText("hi")
        click(reply.findViewById(R.id.bt_send_msg))
        waitFor("reply") { chat(room).last() == "Ann : 回复@Bob hi" }
    }

    @Test
    fun theAnchorMutesAndKicksAWatcherFromTheAudienceList() {
        val room = startedRoom()
        click(room.get().findViewById(R.id.iv_live_room_audience))
        // iv_mac mutes Bob, after which his next message is refused.
        click(row(R.id.rv_dialog_live_room_common_list_content, 0).findViewById(R.id.iv_mac))
        waitFor("muted") { ShadowToast.getTextOfLatestToast() == "已禁言" }
        assertFalse(receive("bob", """{"type": "message", "username": "Bob", "num": "spam", "room_id": "7"}"""))
        // iv_out kicks him, which empties the audience list in the same popup.
        click(row(R.id.rv_dialog_live_room_common_list_content, 0).findViewById(R.id.iv_out))
        waitFor("kicked") { ShadowToast.getTextOfLatestToast() == "已踢出房间" }
        assertEquals(0, popup().findViewById<RecyclerView>(R.id.rv_dialog_live_room_common_list_content)!!.adapter!!.itemCount)
    }

    @Test
    fun explainingAGoodsShowsItsCardAndCouponWhichCanBeExchangedThenCancelling() {
        val room = startedRoom()
        click(room.get().findViewById(R.id.iv_live_room_goods))
        click(row(R.id.rv_dialog_live_room_common_list_content, 0).findViewById(R.id.tv_holder_explain))
        waitFor("explain card") { room.get().findViewById<View>(R.id.cardview_act_explain)!!.visibility == View.VISIBLE }
        assertEquals("101", backend.params("settingExplanationGoods")["goods_id"])
        // The price shown is live_price 15, not goods_price 20.
        assertEquals("￥ 15", text(room, R.id.tv_act_explain_goods_price))
        waitFor("coupon icon") { room.get().findViewById<View>(R.id.iv_live_room_coupon)!!.visibility == View.VISIBLE }
        click(room.get().findViewById(R.id.iv_live_room_coupon))
        // Redeems voucher v1, which is sent as vid.
        click(row(R.id.rv_dialog_live_room_common_list_content, 0).findViewById(R.id.tv_holder_voucher_receive))
        waitFor("exchanged") { ShadowToast.getTextOfLatestToast() == "兑换成功" }
        assertEquals("v1", backend.params("voucherexchange_save")["vid"])

        click(room.get().findViewById(R.id.iv_live_room_goods))
        // Tapping explain on the goods being explained cancels it and hides the card.
        click(row(R.id.rv_dialog_live_room_common_list_content, 0).findViewById(R.id.tv_holder_explain))
        waitFor("card hidden") { room.get().findViewById<View>(R.id.cardview_act_explain)!!.visibility == View.GONE }
        assertEquals("101", backend.params("cancelExplanationGoods")["goods_id"])
    }

    @Test
    fun giftsLikesTheTopThreeRankAndTheGiftList() {
        val room = startedRoom()
        assertTrue(receive("bob", """{"type": "gift", "username": "Bob", "num": "2", "gift_name": "Rose",
            "introduce": "rose_2.0.0", "room_id": "7"}"""))
        // The chat line is built from num (2) and gift_name (Rose).
        waitFor("gift") { chat(room) == listOf("Bob : 赠送了 2个Rose") }
        assertEquals(View.VISIBLE, room.get().findViewById<View>(R.id.svga_imageview_live_room_gift)!!.visibility)
        val model = room.get().getViewModel<LiveRoomViewModel>()
        // The rank comes from live_room_rank_top_3, whose list holds only Bob.
        waitFor("top 3") { model.topBean.value?.list?.map { it.member_name } == listOf("Bob") }
        var hearts = 0
        // Counts views added to the heart layout, so one like can be expected to add exactly one
        // heart.
        room.get().findViewById<ViewGroup>(R.id.heart_layout)!!.setOnHierarchyChangeListener(object : ViewGroup.OnHierarchyChangeListener {
            override fun onChildViewAdded(parent: View?, child: View?) { hearts++ }
            override fun onChildViewRemoved(parent: View?, child: View?) {}
        })
        assertTrue(receive("bob", """{"type": "like", "username": "Bob", "show": true, "room_id": "7"}"""))
        waitFor("like") { chat(room).last() == "Bob : 给主播点赞" && hearts == 1 }
        click(room.get().findViewById(R.id.iv_live_room_gift))
        waitFor("gift list") { backend.count("receiveGiftList") == 1 && shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow != null }
        // "x2" is gift_num 2 from receiveGiftList.
        assertEquals("x2", row(R.id.rv_choose_friends, 0).findViewById<TextView>(R.id.tv_manggo_cout)!!.text.toString())
    }

    @Test
    fun sharingTheRoomReportsTheShareDone() {
        val room = startedRoom()
        click(room.get().findViewById(R.id.iv_live_room_share))
        click(popup().findViewById(R.id.qq))
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast())
        // The shared web item's description is the room title.
        assertEquals("Spring sale", (ShareAction.lastShared as UMWeb).description)
        assertEquals(SHARE_MEDIA.QQ, ShareAction.lastPlatform)
    }

    @Test
    fun closingAsksFirstThenTheSummaryShowsTheCloseReply() {
        val room = startedRoom()
        click(room.get().findViewById(R.id.iv_live_room_close))
        // Closing only goes ahead after the confirm dialog.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.dialogSure))
        assertTrue(room.get().isFinishing)
        val next = shadowOf(room.get()).nextStartedActivity
        // The room is destroyed before the summary is built from the intent it started.
        room.destroy()
        val summary = Robolectric.buildActivity(CloseLiveRoomActivity::class.java, next).setup().get()
        // The summary figures come from the closeLiveRoom reply: 12 visits, 00:10:00 and 3 gifts.
        // The comment count is 0 because no comment was sent in this test.
        waitFor("summary") { summary.findViewById<TextView>(R.id.tv_watcher_num)!!.text.toString() == "12" }
        assertEquals("直播时长:00:10:00", summary.findViewById<TextView>(R.id.tv_live_time)!!.text.toString())
        assertEquals("3", summary.findViewById<TextView>(R.id.tv_gift_num)!!.text.toString())
        assertEquals("0", summary.findViewById<TextView>(R.id.tv_comment_num)!!.text.toString())
        assertEquals("7", backend.params("closeLiveRoom")["room_id"])
    }

    @Test
    fun aRefusedStartFetchesNoRoomAndPushesNothing() {
        backend.close()
        // The backend no longer knows startLiveRoom, so the start is refused.
        backend = TestBackend(data.replace(""""live/index.php?act=api-member_live&op=startLiveRoom": {},""", ""))
        val room = openedRoom()
        waitFor("start refused") { backend.count("startLiveRoom") == 1 }
        // Gives any follow-up call half a second, then checks that no room info was fetched, the
        // start button is still shown and the pusher has no URL.
        Thread.sleep(500)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(0, backend.count("getLiveRoomInfo"))
        assertEquals(View.VISIBLE, room.get().findViewById<View>(R.id.btn_trtcliveroom_start)!!.visibility)
        val pusher = LiveRoomActivity::class.java.getDeclaredField("mLivePusher").apply { isAccessible = true }
        assertEquals(null, (pusher.get(room.get()) as V2TXLivePusherImpl).pushUrl)
    }

    @Test
    fun anEmptyCommentIsNotSentAndBackWhileLiveAsksToClose() {
        val room = startedRoom()
        click(room.get().findViewById(R.id.tv_live_room_input))
        val input = ShadowDialog.getLatestDialog()
        click(input.findViewById(R.id.bt_send_msg))
        // An empty comment is not sent, and the input dialog stays open.
        assertTrue(input.isShowing)
        assertEquals(emptyList<String>(), chat(room))
        input.dismiss()
        // While live, back opens a confirm dialog instead of finishing.
        room.get().onBackPressed()
        assertFalse(room.get().isFinishing)
        assertTrue(ShadowDialog.getLatestDialog().findViewById<View>(R.id.dialogSure) != null)
    }

    @Test
    fun theRoomsMessagesChangeItAndAnotherRoomsAreDropped() {
        val room = startedRoom()
        val avatars = room.get().findViewById<ViewGroup>(R.id.v_live_room_watcher_avatar)!!
        // Messages for room 8 are dropped, while entry into room 7 adds a second avatar. An entry
        // adds no chat line.
        receive("cat", """{"type": "getinroom", "member_id": "3", "username": "Cat", "room_id": "8"}""")
        receive("cat", """{"type": "message", "username": "Cat", "num": "wrong room", "room_id": "8"}""")
        receive("cat", """{"type": "getinroom", "member_id": "3", "username": "Cat", "room_id": "7"}""")
        waitFor("entered") { avatars.childCount == 2 }
        assertEquals(emptyList<String>(), chat(room))
        // leaveroom takes Cat's avatar away again, back to 1.
        receive("cat", """{"type": "leaveroom", "member_id": "3", "room_id": "7"}""")
        // end_date is 60 s ahead, in seconds.
        val end = System.currentTimeMillis() / 1000 + 60
        // Two red packets with amount_type 1 and 3 are sent; afterwards both the red-envelope and
        // the fudai icons are visible.
        receive("x", """{"type": "openRedPacket", "info": {"end_date": "$end", "amount_type": "1"}, "room_id": "7"}""")
        receive("x", """{"type": "openRedPacket", "info": {"end_date": "$end", "amount_type": "3"}, "room_id": "7"}""")
        receive("x", """{"type": "editContent", "live_content": "Sale at 8", "room_id": "7"}""")
        // The notice text is replaced by live_content.
        waitFor("notice") { text(room, R.id.tv_frag_audience_broad_content) == "Sale at 8" }
        assertEquals(1, avatars.childCount)
        assertEquals(View.VISIBLE, room.get().findViewById<View>(R.id.iv_live_room_red_envelope)!!.visibility)
        assertEquals(View.VISIBLE, room.get().findViewById<View>(R.id.iv_live_room_fudai)!!.visibility)
    }

    @Test
    fun aFailedCloseLeavesTheSummaryEmpty() {
        backend.close()
        // "{}" answers no path, so closeLiveRoom fails.
        backend = TestBackend("{}")
        val summary = Robolectric.buildActivity(CloseLiveRoomActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), CloseLiveRoomActivity::class.java).putExtra("roomId", "7")).setup().get()
        waitFor("close refused") { backend.count("closeLiveRoom") == 1 }
        // Gives the failed reply time to arrive; the watcher count then stays empty.
        Thread.sleep(500)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("", summary.findViewById<TextView>(R.id.tv_watcher_num)!!.text.toString())
    }
}
