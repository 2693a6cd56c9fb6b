/*
 * Robolectric tests for the vertical video player screen, each run against a TestBackend that
 * answers the screen's requests with canned JSON keyed by path. The helpers build JSON for the
 * video list and the replies, open the screen with the list passed as an intent extra, and pump
 * the main looper in real-time slices so network replies can land. player() reports which pager
 * page holds the VideoView, with its URL and state, and swipe() forces the pager's scroll to
 * finish. The tests click the like, comment, share and page controls, then check both the screen
 * and the requests the backend recorded.
 */
package com.mivevio.live.ui.main.activity

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import backend.TestBackend
import com.dueeeke.videoplayer.player.VideoView
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.mivevio.live.R
import com.mivevio.live.data.bean.MyVideoBean
import com.mivevio.live.ui.adapter.Tiktok2Adapter
import com.mivevio.live.view.coustomview.VerticalViewPager
import com.umeng.socialize.ShareAction
import com.umeng.socialize.media.UMWeb
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class TikTok2ActivityTest {

    /**
     * Stops the global Koin context after every test so the next test's application can start its
     * own.
     */
    @After
    fun tearDown() = stopKoin()

    /**
     * One entry of the list passed to the screen; video(10, url) gives the id "10", the cover
     * "c10" and the title "Clip10".
     */
    private fun video(id: Int, url: String) = """{"cover": "c$id", "cover_url": "", "file_name": "f$id", "id": "$id",
        "member_name": "Ann", "title": "Clip$id", "video_url": "$url", "visits": "1"}"""

    /**
     * The getVideoInfo reply: liked goes into is_like and likes into the likes_num string, so
     * info(11, 0, 3) makes the screen show 3 likes on a video not yet liked.
     */
    private fun info(id: Int, liked: Int, likes: Int) = """{"is_next": true, "is_pre": true, "info": {"id": "$id",
        "title": "Clip$id", "video_url": "", "content": "", "file_name": "", "goods_num": "0", "is_follow": 0,
        "is_like": $liked, "likes_num": "$likes", "comment_num": "2", "member_avatar": "", "member_id": "5",
        "member_name": "Ann", "tag": []}}"""

    /**
     * One comment row for the videoCommentList reply.
     */
    private fun comment(id: Int, text: String) = """{"id": "$id", "content": "$text", "member_name": "Bo", "member_avatar": "",
        "member_id": "7", "add_time": "1", "is_like": 0, "likes_num": "0", "quote_comment_id": "0", "video_record_id": "11"}"""

    /**
     * Opens the screen on the given list at index. The entries are joined into one JSON array, so
     * three entries become "[a,b,c]", and setup() takes the activity through create, start and
     * resume before the looper is pumped.
     */
    private fun open(videos: List<String>, index: Int): TikTok2Activity {
        val intent = Intent(RuntimeEnvironment.getApplication(), TikTok2Activity::class.java)
            .putExtra("index", index).putExtra("mVideoList", videos.joinToString(",", "[", "]")).putExtra("anchorName", "Ann")
        return Robolectric.buildActivity(TikTok2Activity::class.java, intent).setup().get().also { idle() }
    }

    /**
     * Alternates draining the main looper with 100 ms of real sleep, so replies from background
     * threads can post back. 800 ms gives 8 rounds, and anything under 100 gives none.
     */
    private fun idle(millis: Int = 800) {
        for (i in 0 until millis / 100) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(100)
        }
    }

    /** The pager's current item, and the URL and state of the player and the page it is on. */
    private fun player(screen: TikTok2Activity): List<Any?> {
        val pager = screen.findViewById<VerticalViewPager>(R.id.vvp)!!
        for (i in 0 until pager.childCount) {
            // Each pager child carries its adapter ViewHolder as its tag.
            val holder = pager.getChildAt(i).tag as Tiktok2Adapter.ViewHolder
            // Only the page the player is attached to has a VideoView in its container, so the
            // other pages are skipped.
            val player = holder.mPlayerContainer.getChildAt(0) as? VideoView<*> ?: continue
            return listOf(pager.currentItem, holder.mPosition, player.url, player.currentPlayState)
        }
        // When no page holds a player, the list has only the current item, so a comparison with a
        // four-element list fails.
        return listOf(pager.currentItem)
    }

    private fun TikTok2Activity.text(id: Int) = findViewById<TextView>(id)!!.text.toString()

    @Test
    fun theTappedVideoPlaysAndCanBeLikedCommentedSharedAndSwipedFrom() = TestBackend("""{
        "live/index.php?act=api-video&op=getVideoInfo": ${info(11, 0, 3)},
        "live/index.php?act=api-video&op=likeVideo": [], "live/index.php?act=api-video&op=cancelLikeVideo": [],
        "live/index.php?act=api-video&op=videoCommentList": {"curpage": 1, "hasmore": false, "page_total": 1,
            "list": [${comment(1, "nice")}, ${comment(2, "great")}]},
        "live/index.php?act=api-video&op=commentVideo": []}""").use { backend ->
        val screen = open(listOf(video(10, "http://v/10.mp4"), video(11, "http://v/11.mp4"), video(12, "http://v/12.mp4")), 1)
        // Index 1 from the intent opens the middle video, and its page is both the current item
        // and the one playing.
        assertEquals(listOf(1, 1, "http://v/11.mp4", VideoView.STATE_PLAYING), player(screen))
        // The info for the shown video is requested by its id.
        assertEquals("11", backend.params("getVideoInfo")["video_record_id"])
        assertEquals("3", screen.text(R.id.tv_like_num))

        // While this inner backend is open, it answers the like and the refreshed info, which now
        // report the video as liked with 4 likes.
        TestBackend("""{"live/index.php?act=api-video&op=getVideoInfo": ${info(11, 1, 4)},
            "live/index.php?act=api-video&op=likeVideo": []}""").use { liked ->
            screen.findViewById<View>(R.id.iv_like)!!.performClick()
            idle()
            assertEquals("11", liked.params("likeVideo")["video_record_id"])
            assertEquals("4", screen.text(R.id.tv_like_num))
        }
        // Points the live host back at the outer backend for the unlike, since the inner one had
        // taken it over.
        System.setProperty("live.host", backend.server.baseUrl)
        screen.findViewById<View>(R.id.iv_like)!!.performClick()
        idle()
        assertEquals("11", backend.params("cancelLikeVideo")["video_record_id"])
        assertEquals("3", screen.text(R.id.tv_like_num))

        screen.findViewById<View>(R.id.iv_comment)!!.performClick()
        idle()
        // The comments open in a popup, whose list holds the two comments of the reply.
        val comments = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView
        assertEquals(2, comments.findViewById<RecyclerView>(R.id.rv_comment_list)!!.adapter!!.itemCount)
        comments.findViewById<EditText>(R.id.input_comment)!!.setText("Hello")
        comments.findViewById<View>(R.id.bt_send_msg)!!.performClick()
        idle()
        assertEquals(listOf("11", "Hello"), backend.params("commentVideo").let { listOf(it["video_record_id"], it["content"]) })
        // The comment list was fetched twice: once when the popup opened and once after the
        // comment was sent.
        assertEquals(2, backend.count("videoCommentList"))

        screen.findViewById<View>(R.id.iv_share)!!.performClick()
        shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView.findViewById<View>(R.id.weChat)!!.performClick()
        // Choosing WeChat shares a web link whose URL is the current video's URL.
        assertEquals("http://v/11.mp4", (ShareAction.lastShared as UMWeb).toUrl())

        // Setting the item directly moves the player to page 2 and requests that video's info.
        screen.findViewById<VerticalViewPager>(R.id.vvp)!!.currentItem = 2
        idle()
        assertEquals(listOf(2, 2, "http://v/12.mp4", VideoView.STATE_PLAYING), player(screen))
        assertEquals("12", backend.params("getVideoInfo")["video_record_id"])
    }

    /** Moves the pager to [item] and runs the frame that ends the scroll (Robolectric draws none). */
    private fun swipe(screen: TikTok2Activity, item: Int) {
        val pager = screen.findViewById<VerticalViewPager>(R.id.vvp)!!
        pager.currentItem = item
        // Advancing the looper clock by a second lets the scroller's time run out before
        // computeScroll is called.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        pager.computeScroll()
        pager.computeScroll()
        idle()
    }

    private fun page(screen: TikTok2Activity, position: Int): View {
        val pager = screen.findViewById<VerticalViewPager>(R.id.vvp)!!
        // Throws NoSuchElementException when no laid-out child holds that position.
        return (0 until pager.childCount).map { pager.getChildAt(it) }.first { (it.tag as Tiktok2Adapter.ViewHolder).mPosition == position }
    }

    private fun View.shown(id: Int) = findViewById<View>(id)!!.visibility == View.VISIBLE

    @Test
    fun aTapPausesAndResumesThePageAndAPageLeftShowsItsCoverAgain() = TestBackend("{}").use {
        val screen = open(listOf(video(10, "http://v/10.mp4"), video(11, "http://v/11.mp4")), 0)
        val first = page(screen, 0)
        // While the first video plays, its cover and its play button are both hidden.
        assertEquals(listOf(false, false), listOf(first.shown(R.id.iv_thumb), first.shown(R.id.play_btn)))

        // A tap on the video pauses it and shows the play button; a second tap resumes it.
        first.findViewById<View>(R.id.tiktok_view)!!.performClick()
        assertEquals(listOf(0, 0, "http://v/10.mp4", VideoView.STATE_PAUSED), player(screen))
        assertEquals(true, first.shown(R.id.play_btn))
        first.findViewById<View>(R.id.tiktok_view)!!.performClick()
        idle()
        assertEquals(listOf(false, VideoView.STATE_PLAYING), listOf(first.shown(R.id.play_btn), player(screen)[3]))

        swipe(screen, 1)
        assertEquals(listOf(1, 1, "http://v/11.mp4", VideoView.STATE_PLAYING), player(screen))
        // The page left behind shows its cover again.
        assertEquals(true, first.shown(R.id.iv_thumb))
    }

    @Test
    fun aSwipeToAPagePreloadedWhileThePagerWasIdlePlaysTheCachedCopy() = TestBackend("{}").use { backend ->
        val screen = open((0..3).map { video(20 + it, "${backend.server.baseUrl}v/$it.mp4") }, 0)
        // The video URLs point at the backend's own server, so the fetches made ahead of the
        // current page are recorded there.
        swipe(screen, 1)
        assertEquals(listOf(1, 1, "${backend.server.baseUrl}v/1.mp4"), player(screen).take(3))
        // the two pages ahead were fetched (v/2.mp4, v/3.mp4: no act or op)
        assertEquals(listOf(2, "v/3.mp4"), listOf(backend.count("null"), backend.line("null").split(' ')[1]))

        swipe(screen, 2)
        // After this swipe the played URL is a local file path, the copy cached while the pager
        // was idle.
        val played = player(screen)[2] as String
        // The cached file holds the backend's error reply for the unknown path v/2.mp4, which
        // shows the copy was fetched from the backend.
        assertEquals("""{"error_code":1,"message":"no data for v/2.mp4","datas":null}""", java.io.File(played).readText())
    }

    @Test
    fun theStartHelperOpensTheListItIsGivenAtItsIndex() = TestBackend("{}").use {
        val home = Robolectric.buildActivity(android.app.Activity::class.java).setup().get()
        val videos: List<MyVideoBean> = Gson().fromJson("[${video(10, "http://v/10.mp4")}, ${video(11, "http://v/11.mp4")}]",
            object : TypeToken<List<MyVideoBean>>() {}.type)
        // The helper is called from a plain activity, and the intent it started is used to build
        // the screen, which opens at index 1.
        TikTok2Activity.start(home, 1, "Ann", videos)
        val screen = Robolectric.buildActivity(TikTok2Activity::class.java, shadowOf(home).nextStartedActivity).setup().get().also { idle() }
        assertEquals(listOf(1, 1, "http://v/11.mp4", VideoView.STATE_PLAYING), player(screen))
    }
}
