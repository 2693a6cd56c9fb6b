/*
 * Drives MiniVideoComponent inside a Robolectric-built page against a TestBackend that answers
 * each API op from a JSON route map, then checks the requests the component sent and the views it
 * changed. Every test goes through feed. feed splices a test's extra routes ahead of the default
 * feed, video-info, like and comment routes. It creates the component for the pushed video 7 and
 * waits until the like count shows 5 before handing over backend, host and view. Replies are
 * awaited with waitFor, which drains the main looper in a loop, and popups are reached as
 * Robolectric's latest popup window. Koin is stopped after each test so no Koin context carries
 * into the next one.
 */
package io.dcloud.uniplugin

import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import backend.TestBackend
import com.dueeeke.videoplayer.player.VideoView
import com.mivevio.anchor.MainActivity
import com.mivevio.anchor.start.UniHost
import com.mivevio.live.ui.adapter.Tiktok2Adapter
import com.mivevio.live.view.coustomview.VerticalViewPager
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.umeng.socialize.ShareAction
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMWeb
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import uni.dcloud.io.uniplugin_module.R

@RunWith(RobolectricTestRunner::class)
class MiniVideoComponentTest {

    @After
    fun tearDown() = stopKoin()

    /** The page's MiniVideoComponent with the pushed video 7, opened against [routes] over the feed's own. */
    private fun feed(routes: String = "", isLike: Int = 0, test: (TestBackend, UniHost, View) -> Unit) = TestBackend("""{$routes
        "live/index.php?act=api-video&op=getVideoList": {"paged": {"hasmore": true}, "list": [
            {"id": "11", "member_id": "21", "nickname": "Ann", "title": "Harbour", "video_url": "http://v/11.mp4"},
            {"id": "7", "member_id": "22", "nickname": "Bo", "title": "Pushed", "video_url": "http://v/7.mp4"},
            {"id": "12", "member_id": "23", "nickname": "Cy", "title": "Market", "video_url": "http://v/12.mp4"}]},
        "live/index.php?act=api-video&op=getVideoInfo": {"info": {"id": "7", "title": "Pushed", "video_url": "http://v/7.mp4",
            "likes_num": "5", "comment_num": "0", "is_like": $isLike, "is_follow": 0}},
        "live/index.php?act=api-video&op=likeVideo": [], "live/index.php?act=api-video&op=cancelLikeVideo": [],
        "live/index.php?act=api-video&op=videoCommentList": {"paged": {"curpage": 1, "page_total": 2, "hasmore": true},
            "list": [{"member_name": "Dee", "content": "Lovely"}, {"member_name": "Eli", "content": "Where?"}]}}""").use { backend ->
        val host = UniHost(Robolectric.buildActivity(MainActivity::class.java).setup().get())
        // The props carry the key tok1 and the pushed id 7; the assertions below find exactly
        // these as the key and video_record_id params, so every request takes them from here.
        val view = host.createComponent("MiniVideoComponent",
            """{"key": "tok1", "id": "7", "member_id": "22", "nickname": "Bo", "video_url": "http://v/7.mp4"}""").hostView!!
        // A like count of 5 can only come from getVideoInfo's likes_num, so no test acts before
        // the first info reply has reached the views.
        waitFor { view.find<TextView>(R.id.tv_like_num).text == "5" }
        // Routes a test passes are inserted right after the opening brace, so each route string
        // must end in a comma, as every call below does.
        test(backend, host, view)
    }

    /**
     * Polls for up to 10 seconds. Each round runs the tasks queued on the main looper so posted
     * replies reach the views, checks done, then sleeps 30 ms so background work can progress. If
     * done never holds, it throws AssertionError.
     */
    private fun waitFor(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(30)
        }
        throw AssertionError("timed out")
    }

    /**
     * performClick returns true only when a click listener ran, so the assertion also fails for a
     * view with no handler.
     */
    private fun View.click(id: Int) = assertTrue(find<View>(id).performClick())

    /**
     * The !! turns a missing id into an immediate NullPointerException instead of a later null
     * failure.
     */
    private inline fun <reified T : View> View.find(id: Int): T = findViewById<T>(id)!!

    /**
     * Returns whichever popup opened most recently, so it must be called after the tap that opens
     * the wanted sheet or panel.
     */
    private fun popup(): PopupWindow = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow

    /** What a pull on the sheet's list does: its refresh or load-more listener runs. */
    private fun SmartRefreshLayout.pull(listener: String) = SmartRefreshLayout::class.java.getDeclaredField(listener)
        .apply { isAccessible = true }.get(this).let {
            // The caller names SmartRefreshLayout's private field, mRefreshListener or
            // mLoadMoreListener. Its value is read by reflection and called directly, which
            // triggers the same callback as a drag. A value of any other type fails the cast to
            // OnLoadMoreListener.
            if (it is OnRefreshListener) it.onRefresh(this) else (it as OnLoadMoreListener).onLoadMore(this)
        }

    /**
     * Any exception from backend.params becomes null, which the tests read as "this op has not
     * been requested".
     */
    private fun sent(backend: TestBackend, op: String) = runCatching { backend.params(op) }.getOrNull()

    @Test
    fun theFeedOpensOnThePushedVideoAndPagesOnAtItsEnd() = feed { backend, _, view ->
        val pager = view.find<VerticalViewPager>(R.id.vvp)
        val adapter = pager.adapter as Tiktok2Adapter
        // Each pager child carries its Tiktok2Adapter.ViewHolder as its tag; the holder at
        // position 0 has the VideoView as the first child of its player container.
        val playing = (0 until pager.childCount).map { pager.getChildAt(it).tag as Tiktok2Adapter.ViewHolder }
            .first { it.mPosition == 0 }.mPlayerContainer.getChildAt(0) as VideoView<*>

        // The pushed video comes first and the feed's own copy of it is dropped: server order 11,
        // 7, 12 becomes 7, 11, 12.
        assertEquals(listOf("7", "11", "12"), adapter.mVideoBeans.map { (it as io.dcloud.uniplugin.bean.MyVideoBean).id })
        assertEquals("http://v/7.mp4", playing.url)
        // The first page asks for curpage 1 with pagesize 10, using the key from the props.
        assertEquals(mapOf("key" to "tok1", "curpage" to "1", "pagesize" to "10"),
            backend.params("getVideoList").filterKeys { it in setOf("key", "curpage", "pagesize") })
        assertEquals("7", backend.params("getVideoInfo")["video_record_id"])
        // With comment_num 0 the count view shows the fixed label instead of a 0.
        assertEquals("评论", view.find<TextView>(R.id.tv_comment_num).text)

        // Selecting index 2, the last of 3, loads the next page. The backend returns the same
        // three videos, so the adapter grows to 6, and the new page request carries curpage 2.
        pager.currentItem = 2
        waitFor { adapter.count == 6 }
        assertEquals("2", backend.params("getVideoList")["curpage"])
        // params returns the latest call's values, and the newly selected video 12 gets its own
        // info request.
        assertEquals("12", backend.params("getVideoInfo")["video_record_id"])
    }

    @Test
    fun aTapLikesAnUnlikedVideoAndUnlikesALikedOne() {
        // Runs feed once with is_like 0 and once with 1. Each run opens a new TestBackend and
        // page, so ops sent in the first run cannot show up in the second.
        for ((isLike, op) in listOf(0 to "likeVideo", 1 to "cancelLikeVideo")) feed(isLike = isLike) { backend, _, view ->
            view.click(R.id.iv_like)
            waitFor { sent(backend, op) != null }
            assertEquals("7", backend.params(op)["video_record_id"])
            // The opposite op must never be sent: an unliked video only likes and a liked one only
            // cancels.
            assertEquals(null, sent(backend, if (isLike == 0) "cancelLikeVideo" else "likeVideo"))
        }
    }

    @Test
    fun anUnlikedVideosLikeButtonDoesNotShowTheAvatarsPlaceholder() = feed { _, _, view ->
        val likeArt = shadowOf(view.find<ImageView>(R.id.iv_like).drawable).createdFromResId
        assertEquals(R.drawable.ic_home_unlike, likeArt)
        // The audience layout is inflated only to read the resource its iv_user view uses.
        val avatar = LayoutInflater.from(view.context).inflate(R.layout.activity_tiktok2_audience, null).find<ImageView>(R.id.iv_user)
        assertNotEquals(likeArt, shadowOf(avatar.drawable).createdFromResId)
    }

    @Test
    fun theCommentsListLoadMoreSendAndRefresh() = feed(""""live/index.php?act=api-video&op=commentVideo": [],""") { backend, _, view ->
        view.click(R.id.iv_comment)
        val sheet = popup().contentView
        val list = sheet.find<RecyclerView>(R.id.rv_comment_list).adapter!!
        val refresh = sheet.find<SmartRefreshLayout>(R.id.refresh)
        // The first comment page holds the two entries from the route.
        waitFor { list.itemCount == 2 }
        assertEquals(mapOf("curpage" to "1", "video_record_id" to "7"),
            backend.params("videoCommentList").filterKeys { it in setOf("curpage", "video_record_id") })
        // Load more asks for page 2. The backend repeats the same two entries, so 2 becomes 4.
        refresh.pull("mLoadMoreListener")
        waitFor { list.itemCount == 4 }
        assertEquals("2", backend.params("videoCommentList")["curpage"])

        sheet.find<EditText>(R.id.input_comment).setText("Nice")
        sheet.click(R.id.bt_send_msg)
        // A successful send reloads the list from the first page, so 4 entries drop back to 2, and
        // the input box is emptied.
        waitFor { list.itemCount == 2 }
        assertEquals(mapOf("content" to "Nice", "quote_comment_id" to "0", "video_record_id" to "7"),
            backend.params("commentVideo").filterKeys { it in setOf("content", "quote_comment_id", "video_record_id") })
        assertEquals("", sheet.find<EditText>(R.id.input_comment).text.toString())

        // A load more followed by a refresh shows that a refresh resets to curpage 1 and replaces
        // 4 entries with the first page's 2.
        refresh.pull("mLoadMoreListener")
        waitFor { list.itemCount == 4 }
        refresh.pull("mRefreshListener")
        waitFor { list.itemCount == 2 }
        assertEquals("1", backend.params("videoCommentList")["curpage"])
    }

    @Test
    fun anEmptyCommentGoesToTheServerAndItsRefusalLeavesTheList() = feed(
        """"live/index.php?act=api-video&op=commentVideo": {"error_code": 1, "message": "内容不能为空", "datas": null},""") { backend, _, view ->
        view.click(R.id.iv_comment)
        val sheet = popup().contentView
        val list = sheet.find<RecyclerView>(R.id.rv_comment_list).adapter!!
        waitFor { list.itemCount == 2 }
        sheet.find<SmartRefreshLayout>(R.id.refresh).pull("mLoadMoreListener")
        waitFor { list.itemCount == 4 }

        // The send tap happens with an empty input, and the request still goes out with empty
        // content.
        sheet.click(R.id.bt_send_msg)
        waitFor { sent(backend, "commentVideo") != null }
        assertEquals("", backend.params("commentVideo")["content"])
        // A refusal changes nothing visible to wait for, so the test sleeps and drains the looper
        // once. The list must still hold 4, and curpage staying 2 shows no reload was requested.
        Thread.sleep(300)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(4, list.itemCount)
        assertEquals("2", backend.params("videoCommentList")["curpage"])
    }

    @Test
    fun followAndUnfollowTheAuthor() = feed(""""live/index.php?act=api-live&op=followAnchor": [],
            "live/index.php?act=api-live&op=cancelFollowAnchor": [],""") { backend, _, view ->
        val follow = view.find<View>(R.id.follow_imageview)
        // The button is disabled while the request is in flight and re-enabled when the reply
        // lands; selected marks the followed state.
        follow.performClick()
        assertFalse(follow.isEnabled)
        waitFor { follow.isEnabled }
        assertTrue(follow.isSelected)
        assertEquals("22", backend.params("followAnchor")["member_id"])

        // A tap on an already followed author sends cancelFollowAnchor with the key and the
        // author's member_id 22.
        follow.performClick()
        waitFor { follow.isEnabled }
        assertFalse(follow.isSelected)
        assertEquals(mapOf("key" to "tok1", "member_id" to "22"),
            backend.params("cancelFollowAnchor").filterKeys { it in setOf("key", "member_id") })
    }

    @Test
    fun aRefusedFollowShowsTheServersMessageAndLeavesTheButtonAsItWas() = feed(
        """"live/index.php?act=api-live&op=followAnchor": {"error_code": 1, "message": "请先登录", "datas": null},""") { _, _, view ->
        val follow = view.find<View>(R.id.follow_imageview)
        // An error_code 1 reply re-enables the button but leaves it unselected, and the server's
        // message appears as the latest toast.
        follow.performClick()
        waitFor { follow.isEnabled }
        assertFalse(follow.isSelected)
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun eachShareTargetSharesTheVideoThroughUmeng() = feed { _, _, view ->
        val platforms = listOf(R.id.weChat, R.id.weChat_space, R.id.wechat_favorite).map { target ->
            view.click(R.id.iv_share)
            popup().contentView.click(target)
            assertFalse(popup().isShowing)
            // ShareAction exposes the last shared media as lastShared and the last platform as
            // lastPlatform; both are read after each tap.
            val card = ShareAction.lastShared as UMWeb
            // The web card uses the video title, the author's nickname as the description and the
            // video URL as the link.
            assertEquals(listOf("Pushed", "Bo", "http://v/7.mp4"), listOf(card.title, card.description, card.toUrl()))
            assertEquals("分享成功", ShadowToast.getTextOfLatestToast())
            ShareAction.lastPlatform
        }
        assertEquals(listOf(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.WEIXIN_FAVORITE), platforms)
    }

    @Test
    fun backFiresGoBackToThePage() = feed { _, host, view ->
        view.click(R.id.ivBackNavigationBar)
        // host.received records what the component sends to the page, newest last; the back button
        // sends goBack with no data.
        assertEquals("event goBack: null", host.received.last())
    }
}
