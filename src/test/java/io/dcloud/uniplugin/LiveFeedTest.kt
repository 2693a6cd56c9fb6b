/*
 * Robolectric tests for the live room feed, which UniHost embeds in MainActivity as the
 * ConstComponent, run against a TestBackend serving DATA. open() starts the page and creates the
 * component with the entered room and the viewer. Rooms appear as LiveRoomFragments in a
 * ViewPager2, each with an AudienceFragment overlay that holds the chat and the controls. IM
 * messages are injected through V2TIMManager, and the events the component fires to the page are
 * read back from the host's received strings. close() waits for late replies, tears the page down
 * and waits until every open room has sent its leave request.
 */
package io.dcloud.uniplugin

import android.content.Intent
import android.os.Looper.getMainLooper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import androidx.viewpager2.widget.ViewPager2
import backend.TestBackend
import com.mivevio.anchor.MainActivity
import com.mivevio.anchor.start.UniHost
import com.mivevio.live.ui.main.activity.loadMore
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.rtmp.TXVodPlayer
import com.tencent.rtmp.ui.TXCloudVideoView
import io.dcloud.uniplugin.bean.LiveRoomBean
import io.dcloud.uniplugin.ui.activity.InfoActivity
import io.dcloud.uniplugin.ui.activity.StopActivity
import io.dcloud.uniplugin.ui.activity.VideoActivity
import io.dcloud.uniplugin.ui.fragment.AudienceFragment
import io.dcloud.uniplugin.ui.fragment.LiveRoomFragment
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowSettings
import org.robolectric.shadows.ShadowWindowManagerImpl
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowToast
import uni.dcloud.io.uniplugin_module.R

@RunWith(RobolectricTestRunner::class)
class LiveFeedTest {
    /**
     * Set by open() or directly by a test. close() uses it without checking, so every test must
     * set it.
     */
    private lateinit var backend: TestBackend
    private lateinit var page: ActivityController<MainActivity>
    private lateinit var host: UniHost

    private fun open(data: String = DATA, room: String = "2") {
        backend = TestBackend(data)
        page = Robolectric.buildActivity(MainActivity::class.java).setup()
        host = UniHost(page.get())
        host.createComponent("ConstComponent", """{"UserKey":"tok1","UserName":"Vera","UserMember_id":"u100",
            "room_id":"$room","room_number":"a$room","member_name":"Carl","play_url":"http://cdn.example/r$room.mp4"}""")
    }

    @After
    fun close() {
        // replies still on their way (a swipe starts a room's loads) land while the page is alive, not in the next test
        repeat(50) { idle(); Thread.sleep(20) }
        // Counts the rooms still open before teardown; each should send one leave request when
        // destroyed.
        val rooms = if (::page.isInitialized) page.get().supportFragmentManager.fragments.count { it is LiveRoomFragment } else 0
        val left = backend.count("leaveLiveRoom")
        if (::host.isInitialized) host.components.values.forEach { it.onActivityDestroy() }
        if (::page.isInitialized) page.pause().stop().destroy()
        // Waits until the leave count has risen by exactly the number of rooms that were open.
        waitFor("each room left") { backend.count("leaveLiveRoom") == left + rooms }
        // Logs the IM session out before the next test.
        V2TIMManager.getInstance().logout(null)
        backend.close()
        org.koin.core.context.stopKoin()
    }

    private fun idle() = shadowOf(getMainLooper()).idle()

    private fun waitFor(what: String, check: () -> Boolean) {
        val end = System.currentTimeMillis() + 10000
        // Polls for up to ten seconds, draining the main looper on each pass. An exception in the
        // check counts as not yet.
        while (System.currentTimeMillis() < end) { idle(); if (runCatching(check).getOrDefault(false)) return; Thread.sleep(20) }
        fail("never: $what")
    }

    /**
     * Only the room on screen is resumed. first() throws when none is, which waitFor treats as not
     * yet.
     */
    private fun room() = page.get().supportFragmentManager.fragments.filterIsInstance<LiveRoomFragment>().first { it.isResumed }
    private fun roomId(f: LiveRoomFragment) = (f.requireArguments()["EnterRoomBean"] as LiveRoomBean).room_id
    /**
     * Each room holds exactly one audience overlay, and the controls are looked up inside it.
     */
    private fun overlay() = room().childFragmentManager.fragments.filterIsInstance<AudienceFragment>().single()
    private fun <T : View> View.v(id: Int): T = findViewById<T>(id)!!
    private fun <T : View> view(id: Int): T = overlay().requireView().v(id)
    /**
     * Each chat line is built from the list adapter with no view to reuse, and its text is read
     * from the content field.
     */
    private fun chat(): List<String> = view<ListView>(R.id.listview_frag_live_room_im_msg).let { list ->
        (0 until list.adapter.count).map { list.adapter.getView(it, null, list).v<TextView>(R.id.sendcontext).text.toString() }
    }
    /**
     * Strips the prefix from each event line. detail() then turns {detail={type=goBack,
     * room_id=2}} into {room_id=2}, and fails unless exactly one event has that type.
     */
    private fun events() = host.received.filter { it.startsWith("event onTel: ") }.map { it.removePrefix("event onTel: ") }
    /** The detail of the one event of [type] fired to the page, less its type. */
    private fun detail(type: String): Set<String> = events().single { "type=$type" in it }
        .removePrefix("{detail={").removeSuffix("}}").split(", ").filter { it != "type=$type" }.toSet()
    private fun popup(): View = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView
    /**
     * Injects a custom message from srv with a2, the entered room's number. The assertion fails if
     * the message is not accepted.
     */
    private fun receive(json: String) = assertTrue(V2TIMManager.getInstance().receiveMessage("srv", "a2",
        V2TIMManager.getMessageManager().createCustomMessage(json.toByteArray())))

    /** The rows of the list [list] in [root], laid out first. */
    private fun rows(root: View, list: Int): List<View> {
        // Lays the root out at 1080 wide and up to 1920 high, so the RecyclerView inside creates
        // its rows.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST))
        root.layout(0, 0, root.measuredWidth, root.measuredHeight)
        idle()
        val rv = root.v<RecyclerView>(list)
        return (0 until rv.childCount).map { rv.getChildAt(it) }
    }

    /** The row [index] (or the first that [match]es) of the list [list] in [root], once the list's reply has filled it. */
    private fun row(root: View, list: Int, index: Int, match: ((View) -> Boolean)? = null): View {
        var found: View? = null
        // Lays the list out again on every poll, so a row shows up as soon as the list's reply has
        // been bound.
        waitFor("row $index") { rows(root, list).let { found = if (match != null) it.firstOrNull(match) else it.getOrNull(index) }; found != null }
        return found!!
    }

    /**
     * The pager of rooms inside the component's host view.
     */
    private fun pager() = (host.components["ConstComponent"]!!.hostView as View).v<ViewPager2>(R.id.viewpager_component_layout)
    /**
     * A room counts as shown once the anchor name from the room reply is on the overlay. For a
     * live room, the chat must also have its first line.
     */
    private fun ready(live: Boolean = true) = waitFor("room shown") { view<TextView>(R.id.tv_frag_anchor_name).text == "Carl" && (!live || chat().isNotEmpty()) }

    @Test
    fun theFeedOpensOnTheEnteredRoomPlaysItAndSwipesToTheNext() {
        open()
        ready()
        assertEquals("2", roomId(room()))
        // Entering the room tells the server which room was joined.
        assertEquals("2", backend.params("enterLiveRoom")["room_id"])
        // The loading image hides once the stream plays.
        waitFor("stream playing") { room().requireView().v<View>(R.id.liveplayer_iv_loading).visibility == View.GONE }

        // Moving the pager brings up the next room, which is entered in turn.
        pager().currentItem = 1
        waitFor("next room") { roomId(room()) == "1" }
        assertEquals("1", backend.params("enterLiveRoom")["room_id"])
    }

    @Test
    fun aCommentSentAndOneFromAnotherViewerShowInTheChat() {
        open()
        ready()
        view<View>(R.id.tv_input_message).performClick()
        val input = ShadowDialog.getLatestDialog()
        input.findViewById<EditText>(R.id.input_comment)!!.setText("hello")
        input.findViewById<View>(R.id.bt_send_msg)!!.performClick()
        // A message from another viewer in this room is added to the chat.
        receive("""{"type":"message","room_id":"2","username":"Bob","num":"hi all"}""")
        waitFor("both lines") { chat().containsAll(listOf("Vera : hello", "Bob : hi all")) }
    }

    @Test
    fun aLikeCountsUpTellsTheServerAndFloatsAHeart() {
        open()
        ready()
        view<View>(R.id.iv_frag_audience_like).performClick()
        // The count starts from the room's 8 likes and rises by one locally, to 9.
        assertEquals("9", view<TextView>(R.id.tv_frag_audience_like_num).text)
        // Each like adds one floating heart to the heart layout.
        assertEquals(1, view<ViewGroup>(R.id.heart_layout).childCount)
        waitFor("like in chat") { chat().any { it.startsWith("Vera :  给主播点赞") } }
        assertEquals("2", backend.params("likeRoom")["room_id"])
    }

    @Test
    fun aGiftIsSentWithItsCountAndTheGoldIsRefreshed() {
        open()
        ready()
        view<View>(R.id.tv_gift).performClick()
        var grid = popup()
        // The popup shows the gold from the viewer's member info.
        assertEquals("金币：500", grid.v<TextView>(R.id.tv_gold).text)
        val gift = row(grid, R.id.rv_choose_friends, 0)
        assertEquals("爱心", gift.v<TextView>(R.id.tv_holder_gift_name).text)
        // One tap on add raises the count from 1 to 2.
        gift.v<View>(R.id.iv_holder_gift_add).performClick()
        backend.close()
        // Swapped before sending, so that the gold fetched after the gift is 490.
        backend = TestBackend(DATA.replace("\"gold\": \"500\"", "\"gold\": \"490\""))
        gift.v<View>(R.id.tv_holder_gift_send).performClick()
        waitFor("gift in chat") { "Vera :  赠送了 2个爱心" in chat() }
        assertEquals(mapOf("gift_id" to "1", "gift_num" to "2"), backend.params("send_gift").filterKeys { it == "gift_id" || it == "gift_num" })
        // Reopens the gift popup on each pass until it shows the refreshed gold.
        waitFor("gold refreshed") { view<View>(R.id.tv_gift).performClick(); popup().v<TextView>(R.id.tv_gold).text == "金币：490" }
    }

    @Test
    fun goodsArePickedBySpecAndCountAndBoughtOnThePage() {
        open()
        ready()
        view<View>(R.id.iv_frag_audience_shop).performClick()
        val shirt = row(popup(), R.id.rv_choose_friends, 0)
        assertEquals("Shirt", shirt.v<TextView>(R.id.tv_holder_goods_name).text)
        shirt.v<View>(R.id.tv_holder_goods_buy).performClick()
        idle()
        val param = popup()
        // Inside the spec popup, the second value of the second spec group, L, is picked.
        val size = row(row(param, R.id.recycler_view_holder_goods, 1), R.id.recycler_view_holder_goods_param, 1)
        assertEquals("L", size.v<TextView>(R.id.tv_holder_goods_param).text)
        size.v<View>(R.id.tv_holder_goods_param).performClick()
        param.v<View>(R.id.iv_popu_good_add).performClick()
        param.v<View>(R.id.tv_popu_goods_add).performClick()
        waitFor("bill page") { events().any { "pushToDetermineBillPage" in it } }
        // The first colour stays selected and L is picked, so the spec key 10|21 maps to goods
        // g13, and one add makes the count 2.
        assertEquals(setOf("room_id=2", "goods_id=g13", "goodsNum=2"), detail("pushToDetermineBillPage"))
    }

    @Test
    fun aCouponOfTheExplainedGoodsIsListedAndClaimed() {
        open()
        ready()
        // An explanation message shows the explained goods and asks for that goods' vouchers with
        // its store and goods ids.
        receive("""{"type":"explanation","room_id":"2","goodlist":{"goods_id":"g1","store_id":"s1","goods_name":"Shirt","live_price":"19.90"}}""")
        waitFor("coupon icon") { view<View>(R.id.iv_live_room_coupon).visibility == View.VISIBLE }
        assertEquals("Shirt", view<TextView>(R.id.tv_act_explain_goods_name).text)
        assertEquals(mapOf("store_id" to "s1", "goods_id" to "g1"), backend.params("goods_voucher").filterKeys { it == "store_id" || it == "goods_id" })
        view<View>(R.id.iv_live_room_coupon).performClick()
        // Claiming the first voucher sends its voucher_t_id as vid.
        row(popup(), R.id.rv_choose_friends, 0).v<View>(R.id.tv_holder_voucher_receive).performClick()
        waitFor("claimed") { ShadowToast.showedToast("领取成功") }
        assertEquals("v1", backend.params("voucherexchange_save")["vid"])
    }

    @Test
    fun theAudienceListAndLeaderboardShowAndFollowAViewer() {
        open()
        ready()
        // The avatar pile shows the two viewers from the member list.
        waitFor("avatars") { view<ViewGroup>(R.id.pilelayout).childCount == 2 }
        view<View>(R.id.pilelayout).performClick()
        idle()
        val lists = room().childFragmentManager.findFragmentByTag("ViewPagerDialog") as DialogFragment
        val dialog = lists.requireView()
        // The tab titles carry the sizes of the rank list and the member list.
        waitFor("both lists") { dialog.v<TextView>(R.id.tv_dialog_1).text == "本场贡献（1）" && dialog.v<TextView>(R.id.tv_dialog_2).text == "观众（2）" }
        dialog.v<ViewPager>(R.id.viewpager_dialog).currentItem = 1
        idle()
        assertEquals("Dan", row(lists.childFragmentManager.fragments[0].requireView(), R.id.rc_fragment, 0).v<TextView>(R.id.tv_holder_user_name).text)
        // Finds the viewer's row by name, so the test does not depend on the list's order.
        val bob = row(lists.childFragmentManager.fragments[1].requireView(), R.id.rc_fragment, 0) { it.v<TextView>(R.id.tv_holder_user_name).text == "Bob" }
        bob.v<View>(R.id.tv_holder_user_attention).performClick()
        // The button label changes at once, and the follow request goes out with that viewer's
        // member id.
        assertEquals("已关注", bob.v<TextView>(R.id.tv_holder_user_attention).text)
        waitFor("follow sent") { backend.params("followAnchor")["member_id"] == "u101" }
    }

    @Test
    fun theAnchorsProfileShowsTheVideoGridAndFollowsAndUnfollows() {
        open()
        ready()
        view<View>(R.id.iv_frag_anchor_avatar).performClick()
        val intent = shadowOf(page.get()).nextStartedActivity
        // The avatar opens the anchor's profile with the room number as the member id.
        assertEquals(listOf("a2", "Carl"), listOf(intent.getStringExtra("MemberId"), intent.getStringExtra("MemberName")))
        val profile = Robolectric.buildActivity(InfoActivity::class.java, intent).setup().get()
        val screen = profile.window.decorView
        waitFor("profile") { screen.v<TextView>(R.id.tv_fans_num).text == "10" && rows(screen, R.id.rv_my_video).isNotEmpty() }
        val video = row(screen, R.id.rv_my_video, 0)
        assertEquals("Try-on", video.v<TextView>(R.id.tv_title).text)

        screen.v<View>(R.id.bt_edit_info).performClick()
        // Following raises the fan count from 10 to 11, and the room overlay's follow label
        // changes too.
        waitFor("followed") { screen.v<TextView>(R.id.tv_fans_num).text == "11" }
        assertEquals("a2", backend.params("followAnchor")["member_id"])
        assertEquals("已关注", view<TextView>(R.id.tv_frag_live_room_follow).text)
        screen.v<View>(R.id.bt_edit_info).performClick()
        waitFor("unfollowed") { screen.v<TextView>(R.id.tv_fans_num).text == "10" }
        assertEquals("a2", backend.params("cancelFollowAnchor")["member_id"])
        assertEquals("关注", view<TextView>(R.id.tv_frag_live_room_follow).text)
        // Nothing in the profile fires an event to the page.
        assertEquals(emptyList<String>(), events())

        video.v<View>(R.id.item).performClick()
        val play = shadowOf(profile).nextStartedActivity
        assertEquals(VideoActivity::class.java.name, play.component!!.className)
        // A tap on a video opens the player with the grid's list, which holds that video's URL.
        assertTrue("http://cdn.example/v7.mp4" in play.getStringExtra("VideoList")!!)
    }

    @Test
    fun theVideoGridPagesOnWhenTheProfileIsRefused() {
        // Renaming the getAnchorInfo path leaves the profile request with no matching route, and
        // the video list now reports a second page.
        backend = TestBackend(DATA.replace("op=getAnchorInfo\"", "op=refused\"")
            .replace(""""paged": {"hasmore": false}, "page_total": 1}""", """"paged": {"hasmore": true}, "page_total": 2}"""))
        val profile = Robolectric.buildActivity(InfoActivity::class.java, Intent().putExtra("MemberId", "a2").putExtra("MemberName", "Carl"))
        val screen = profile.setup().get().window.decorView
        val grid = screen.v<RecyclerView>(R.id.rv_my_video)
        // idleFor also advances the looper clock, so delayed posts run as well.
        waitFor("first page") { shadowOf(getMainLooper()).idleFor(Duration.ofMillis(50)); grid.childCount == 1 }
        // a pull up at the grid's end; the rows are counted as the screen's own layout passes show them
        screen.v<SmartRefreshLayout>(R.id.refreshlayout_activity_info).loadMore()
        waitFor("second page") { shadowOf(getMainLooper()).idleFor(Duration.ofMillis(50)); grid.childCount == 2 }
        // The load-more asks for page 2.
        assertEquals("2", backend.params("getVideoList")["curpage"])
        profile.pause().stop().destroy()
    }

    @Test
    fun theLiveEndedSummaryShowsTheRoomOfItsIntent() {
        backend = TestBackend(DATA)
        // The summary reads the room id from its intent and loads that room.
        val summary = Robolectric.buildActivity(StopActivity::class.java, Intent().putExtra("RoomId", "2")).setup().get().window.decorView
        waitFor("summary") { summary.v<TextView>(R.id.tv_name).text == "Carl Berg" }
        // The visitors (30) and likes (8) come from the room reply, and the room id label carries
        // the intent's id.
        assertEquals(listOf("30", "8", "Shirts today", "房间号：2"),
            listOf(R.id.tv_watcher_num, R.id.tv_like_num, R.id.tv_live_title, R.id.tv_room_id).map { summary.v<TextView>(it).text.toString() })
        assertEquals("2", backend.params("getLiveRoomInfo")["room_id"])
    }

    @Test
    fun eachGoToPageControlFiresItsEventToThePage() {
        open()
        ready()
        // The red-envelope and turntable icons show only after the room reply arrives, whose show
        // flags are 1.
        waitFor("activity icons") { view<View>(R.id.iv_live_room_big_turntable).visibility == View.VISIBLE }
        for (id in listOf(R.id.iv_back, R.id.iv_live_room_red_envelope, R.id.iv_live_room_big_turntable, R.id.iv_frag_audience_share)) {
            view<View>(id).performClick()
        }
        view<View>(R.id.tv_gift).performClick()
        popup().v<View>(R.id.tv_recharge).performClick()
        idle()
        assertEquals(setOf("room_id=2"), detail("goBack"))
        // The ids 7 and 9 come from the room reply's wxrp_info and bigwheel_info.
        assertEquals(setOf("room_id=2", "id=7"), detail("pushToRedPacketPage"))
        assertEquals(setOf("room_id=2", "id=9"), detail("pushToLuckyTurntablePage"))
        assertEquals(setOf("room_id=2"), detail("openShare"))
        assertEquals(setOf("room_id=2"), detail("pushToRechargePage"))
    }

    @Test
    fun leavingForAPageFloatsThePlayerAndATapOnItComesBack() {
        // Allows overlay windows, so leaving for the recharge page can float the player.
        ShadowSettings.setCanDrawOverlays(true)
        open()
        ready()
        view<View>(R.id.tv_gift).performClick()
        popup().v<View>(R.id.tv_recharge).performClick()
        val windows = Shadow.extract<ShadowWindowManagerImpl>(page.get().windowManager)
        // The floating window is the one whose first child is the video view.
        val float = windows.views.single { (it as? ViewGroup)?.getChildAt(0) is TXCloudVideoView }
        float.performClick()
        idle()
        assertEquals(setOf("room_id=2"), detail("clickMiniVideoPushToLivePage"))
        // A tap on it fires the back-to-live event and removes the window.
        assertTrue(float !in windows.views)
    }

    @Test
    fun aRoomMissingFromTheListComesFirstAndReplaysTheUrlThePageGave() {
        // Room 5 is not in getLiveList, so it is put first, and the pager holds it plus the two
        // listed rooms: 3 items.
        open(room = "5")
        ready(live = false)
        assertEquals("5", roomId(room()))
        assertEquals(3, pager().adapter!!.itemCount)
        // Read by reflection: the room's VOD player must replay the play_url the page passed in.
        val player = LiveRoomFragment::class.java.getDeclaredField("mVodPlayer").apply { isAccessible = true }.get(room()) as TXVodPlayer
        assertEquals("http://cdn.example/r5.mp4", player.playUrl)
    }

    @Test
    fun roomMessagesOfOtherRoomsAreDroppedAndCloseOrKickLeaveTheRoom() {
        open()
        ready()
        // A message for room 1 and a kick of another member are both ignored.
        receive("""{"type":"message","room_id":"1","username":"Bob","num":"wrong room"}""")
        receive("""{"type":"kick","room_id":"2","kick_member_id":"u101"}""")
        idle()
        assertEquals(emptyList<String>(), events())
        assertTrue(chat().none { "wrong room" in it })
        // A kick of this viewer, u100 from the component data, sends the page back, and a close of
        // the room opens the live end page.
        receive("""{"type":"kick","room_id":"2","kick_member_id":"u100"}""")
        receive("""{"type":"close","room_id":"2"}""")
        idle()
        assertEquals(setOf("room_id=2"), detail("goBack"))
        assertEquals(setOf("room_id=2"), detail("pushToLiveEndPage"))
    }

    @Test
    fun goodsWithoutSpecsAreBoughtWithTheCountPickedAfterGoodsWithSpecs() {
        open()
        ready()
        view<View>(R.id.iv_frag_audience_shop).performClick()
        val list = popup()
        row(list, R.id.rv_choose_friends, 0).v<View>(R.id.tv_holder_goods_buy).performClick()
        idle()
        // The shirt's spec popup is closed before the mug is bought.
        popup().v<View>(R.id.iv_popu_goods_close).performClick()
        row(list, R.id.rv_choose_friends, 1).v<View>(R.id.tv_holder_goods_buy).performClick()
        idle()
        val param = popup()
        assertEquals("Mug", param.v<TextView>(R.id.tv_holder_goods_name).text)
        // A goods item without specs hides the spec list.
        assertEquals(View.GONE, param.v<View>(R.id.recycler_view_holder_goods).visibility)
        param.v<View>(R.id.iv_popu_good_add).performClick()
        param.v<View>(R.id.iv_popu_good_add).performClick()
        param.v<View>(R.id.tv_popu_goods_add).performClick()
        idle()
        // Two adds from the starting count of 1 give 3, for goods g2 itself.
        assertEquals(setOf("room_id=2", "goods_id=g2", "goodsNum=3"), detail("pushToDetermineBillPage"))
    }

    @Test
    fun theFeedStaysEmptyWhenTheViewerCannotBeLoaded() {
        // Inserting error fields at the start of the member_index reply makes that reply a
        // failure.
        open(DATA.replace("member_index\": {", "member_index\": {\"error_code\": 1, \"message\": \"no\", \"datas\": null, "))
        waitFor("failure told") { ShadowToast.showedToast("进入直播间失败") }
        // No room fragment is added when the viewer cannot be loaded.
        assertEquals(emptyList<LiveRoomFragment>(), page.get().supportFragmentManager.fragments.filterIsInstance<LiveRoomFragment>())
    }

    companion object {
        /**
         * Replies keyed by request path. The numbers the tests check come from here, such as gold
         * 500, room likes 8, visits 30 and fans 10.
         */
        val DATA = """{
 "mobile/index.php?act=member_index": {"member_info": {"member_id": "u100", "nickname": "Vera", "gold": "500", "eh_cust_grade": "2001"}},
 "plug/index.php?act=index&op=getIMUserSig": {"userSig": "sig", "identifier": "u100", "sdkAppID": "1400000000"},
 "live/index.php?act=api-live&op=getLiveList": {"list": [
   {"room_id": "1", "room_number": "a1", "member_name": "Anna", "status_str": "直播中", "play_url": "http://stream.example/live/YOUR_SDK_APP_ID/a1.flv"},
   {"room_id": "2", "room_number": "a2", "member_name": "Carl", "status_str": "直播中", "play_url": "http://stream.example/live/YOUR_SDK_APP_ID/a2.flv"}]},
 "live/index.php?act=api-live&op=getLiveRoomInfo": {
   "live_room_info": {"room_id": "2", "title": "Shirts today", "content": "Shirts today", "likes": "8", "visits": "30", "create_time": "1700000000", "status_str": "直播中",
     "show_wxrp": 1, "wxrp_info": {"id": "7", "end_date": "4000000000", "amount_type": "1"}, "show_bigwheel": 1, "bigwheel_info": {"id": "9", "end_date": "4000000000"}},
   "live_member_info": {"member_name": "Carl", "member_truename": "Carl Berg"}, "member_info": {"is_follow": "0", "is_like": "0"}},
 "live/index.php?act=api-live&op=enterLiveRoom": {}, "live/index.php?act=api-live&op=leaveLiveRoom": {},
 "live/index.php?act=api-live&op=likeRoom": {}, "live/index.php?act=api-live&op=send_gift": {},
 "live/index.php?act=api-live&op=followAnchor": {}, "live/index.php?act=api-live&op=cancelFollowAnchor": {},
 "live/index.php?act=api-live&op=getGiftList": {"gift_list": [{"id": "1", "gift_name": "爱心", "need_gold": 10}, {"id": "2", "gift_name": "火箭", "need_gold": 100}]},
 "live/index.php?act=api-live&op=getLiveGoods": {"live_goods_list": [
   {"goods_id": "g1", "goods_name": "Shirt", "live_price": "19.90", "store_id": "s1", "spec_name": {"1": "颜色", "2": "尺码"},
    "spec_value": {"1": {"10": "红", "11": "蓝"}, "2": {"20": "M", "21": "L"}}, "spec_list_mobile": {"10|20": "g11", "11|20": "g12", "10|21": "g13", "11|21": "g14"}},
   {"goods_id": "g2", "goods_name": "Mug", "live_price": "9.50", "store_id": "s1", "spec_name": null, "spec_list_mobile": null}]},
 "live/index.php?act=api-goods&op=goods_voucher": {"vouchers": [{"voucher_t_id": "v1", "voucher_t_price": "5", "voucher_t_limit": "50", "goods_name": "Shirt"}]},
 "live/index.php?act=api-pointvoucher&op=voucherexchange_save": {"error_code": 0, "message": "领取成功", "datas": {}},
 "live/index.php?act=api-live&op=live_room_member_list": {"list": [{"member_id": "u101", "nickname": "Bob", "eh_cust_grade": "3001", "is_follow": "0"},
   {"member_id": "u100", "nickname": "Vera", "eh_cust_grade": "2001", "is_follow": "0"}], "paged": {"page_total": 1}},
 "live/index.php?act=api-live&op=getAnchorInfo": {"info": {"is_follow": "0", "fans_num": "10", "like_num": "20", "member_avatar": ""}},
 "live/index.php?act=api-video&op=getVideoList": {"list": [{"id": "v7", "title": "Try-on", "video_url": "http://cdn.example/v7.mp4", "member_id": "a2", "nickname": "Carl", "visits": "44"}],
   "paged": {"hasmore": false}, "page_total": 1},
 "live/index.php?act=api-live&op=live_room_rank_list": {"list": [{"member_id": "u102", "nickname": "Dan", "eh_cust_grade": "5001", "is_follow": "1", "gifts_total_price": "300"}], "paged": {"page_total": 1}}
}"""
    }
}
