/*
 * Starts VideoActivity with a tapped index and a JSON list of videos, against a TestBackend that
 * answers only getVideoInfo, for video 12. The follow button turns selected only from is_follow 1,
 * so waiting for it shows the info reply was applied. The test then checks that the pager sits on
 * index 1, playing that video's URL, and that the weChat share target builds a web card from the
 * video and its author.
 */
package io.dcloud.uniplugin

import android.content.Intent
import android.os.Looper
import android.view.View
import backend.TestBackend
import com.dueeeke.videoplayer.player.VideoView
import com.mivevio.live.ui.adapter.Tiktok2Adapter
import com.mivevio.live.view.coustomview.VerticalViewPager
import com.umeng.socialize.ShareAction
import com.umeng.socialize.media.UMWeb
import io.dcloud.uniplugin.ui.activity.VideoActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import uni.dcloud.io.uniplugin_module.R

@RunWith(RobolectricTestRunner::class)
class VideoActivityTest {

    @After
    fun tearDown() = stopKoin()

    @Test
    fun theScreenStartsOnTheTappedVideoAndSharesIt() = TestBackend("""{
        "live/index.php?act=api-video&op=getVideoInfo": {"info": {"id": "12", "title": "Market", "video_url": "http://v/12.mp4",
            "likes_num": "3", "comment_num": "1", "is_like": 1, "is_follow": 1}}}""").use { backend ->
        // as InfoActivity hands on its grid: the tapped index and the whole list as JSON
        val intent = Intent(RuntimeEnvironment.getApplication(), VideoActivity::class.java)
            .putExtra("VideoIndex", 1)
            .putExtra("VideoList", """[{"id": "11", "member_id": "21", "nickname": "Ann", "title": "Harbour", "video_url": "http://v/11.mp4"},
                {"id": "12", "member_id": "21", "nickname": "Ann", "title": "Market", "video_url": "http://v/12.mp4"}]""")
        val activity = Robolectric.buildActivity(VideoActivity::class.java, intent).setup().get()
        val follow = activity.findViewById<View>(R.id.follow_imageview)!!
        // Polls for up to 10 seconds in 30 ms steps. On timeout it just stops, and the assertions
        // below then fail.
        val end = System.currentTimeMillis() + 10000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            if (follow.isSelected) break
            Thread.sleep(30)
        }
        val pager = activity.findViewById<VerticalViewPager>(R.id.vvp)!!
        // The page at position 1 is found through the ViewHolder tag on each pager child.
        val page = (0 until pager.childCount).map { pager.getChildAt(it).tag as Tiktok2Adapter.ViewHolder }.first { it.mPosition == 1 }

        assertEquals(1, pager.currentItem)
        assertEquals("http://v/12.mp4", (page.mPlayerContainer.getChildAt(0) as VideoView<*>).url)
        // The index alone chose which video's id the info request sends: index 1 gives 12.
        assertEquals("12", backend.params("getVideoInfo")["video_record_id"])

        activity.findViewById<View>(R.id.iv_share)!!.performClick()
        shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView.findViewById<View>(R.id.weChat)!!.performClick()
        val card = ShareAction.lastShared as UMWeb
        // Title and link come from the video at index 1, and the description from its nickname.
        assertEquals(listOf("Market", "Ann", "http://v/12.mp4"), listOf(card.title, card.description, card.toUrl()))
    }
}
