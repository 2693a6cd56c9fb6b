/*
 * Robolectric tests for the video upload screen. A video and a cover are picked, through the media
 * picker or the camera, and publishing then uploads both files to a TestBackend and creates the
 * video record with the typed title. pick() answers the picker by handing the screen a picker
 * result. publish() types the title, taps issue and advances the main looper by a second. The
 * tests check the recorded uploads and record, the event posted on success, and the toasts shown
 * when publishing is refused, along with the absence of any request.
 */
package com.mivevio.live.ui.main.activity

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.EditText
import backend.TestBackend
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.entity.LocalMedia
import com.mivevio.live.LoginOutEvent
import com.mivevio.live.R
import com.tencent.qcloud.tim.uikit.component.video.CameraActivity
import java.io.File
import java.time.Duration
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class UpLoadVideoActivityTest {

    /**
     * Both uploads get the same reply, so the record's cover and file_name are both v/1.mp4.
     */
    private val uploaded = """{"mobile/index.php?act=upload&op=uploadFile": {"file_name": "v/1.mp4", "file_url": "http://f/v/1.mp4"},
        "live/index.php?act=api-video&op=createVideoRecord": []}"""
    /**
     * JUnit builds a new instance for each test, so each test gets a fresh screen and fresh temp
     * files.
     */
    private val screen = Robolectric.buildActivity(UpLoadVideoActivity::class.java).setup().get()
    /**
     * The video's size of 2000 bytes is what the upload line is checked against.
     */
    private val video = File.createTempFile("clip", ".mp4").apply { writeBytes(ByteArray(2000)) }
    private val cover = File.createTempFile("cover", ".jpg").apply { writeBytes(ByteArray(300)) }

    /**
     * Collects the message of each LoginOutEvent posted while this object is registered.
     */
    class Events {
        val posted = mutableListOf<String>()
        @Subscribe fun on(event: LoginOutEvent) { posted += event.msg }
    }

    @After
    fun tearDown() {
        stopKoin()
        // Cleared so the canned camera recording does not carry over into later tests.
        System.clearProperty("tuikit.camera.video")
    }

    /** Taps [view], then answers the picker it opened with [file]. */
    private fun pick(view: Int, file: File, popupChoice: Int? = null) {
        Thread.sleep(800) // the picker opens once per 800 ms, and the test before may have just opened it
        screen.findViewById<View>(view)!!.performClick()
        // The video button first offers a popup with a local choice and a camera choice; the cover
        // button opens the picker directly.
        if (popupChoice != null) shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView
            .findViewById<View>(popupChoice)!!.performClick()
        // All three path fields point at the same file, whichever one the screen reads.
        val media = LocalMedia().apply { path = file.path; realPath = file.path; androidQToPath = file.path }
        // Delivers an OK picker result to the activity for the intent it just started.
        shadowOf(screen).receiveResult(shadowOf(screen).nextStartedActivity, Activity.RESULT_OK,
            PictureSelector.putIntentResult(arrayListOf(media)))
    }

    private fun publish(title: String) {
        screen.findViewById<EditText>(R.id.et_title)!!.setText(title)
        screen.findViewById<View>(R.id.bt_issue)!!.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }

    @Test
    fun aPickedVideoAndCoverAreUploadedAndTheRecordIsCreatedWithTheTitle() = TestBackend(uploaded).use { backend ->
        val events = Events().also { EventBus.getDefault().register(it) }
        pick(R.id.iv_video, video, R.id.formLocal)
        pick(R.id.iv_video_face, cover)
        publish("MyClip")
        waitUntil { screen.isFinishing }
        EventBus.getDefault().unregister(events)

        // One upload is for the video and one for the cover.
        assertEquals(2, backend.count("uploadFile"))
        assertTrue(backend.line("uploadFile").endsWith(" file=<${video.name}, 2000 bytes>"))
        assertEquals("5024005", backend.params("uploadFile")["buss_type"])
        val record = backend.params("createVideoRecord")
        assertEquals(listOf("v/1.mp4", "v/1.mp4", "MyClip"), listOf(record["cover"], record["file_name"], record["title"]))
        assertTrue(screen.isFinishing)
        // Success posts a LoginOutEvent whose message is upLoadVideo.
        assertEquals(listOf("upLoadVideo"), events.posted)
    }

    @Test
    fun aRecordingFromTheCameraGivesTheVideoAndItsFirstFrameAsCover() = TestBackend(uploaded).use { backend ->
        System.setProperty("tuikit.camera.video", video.path)
        // These properties give the camera screen the files it returns as the recording and as its
        // first frame.
        System.setProperty("tuikit.camera.image", cover.path)
        screen.findViewById<View>(R.id.iv_video)!!.performClick()
        shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView.findViewById<View>(R.id.takePhoto)!!.performClick()
        val camera = shadowOf(screen).nextStartedActivity
        val recorder = Robolectric.buildActivity(CameraActivity::class.java, camera).setup().get()
        // The camera screen's own result code and intent are handed back to the upload screen as
        // the answer to its request.
        shadowOf(screen).receiveResult(camera, shadowOf(recorder).resultCode, shadowOf(recorder).resultIntent)
        publish("Recorded")
        waitUntil { screen.isFinishing }

        assertEquals(2, backend.count("uploadFile"))
        assertTrue(backend.line("uploadFile").endsWith(" file=<${video.name}, 2000 bytes>"))
        assertEquals("Recorded", backend.params("createVideoRecord")["title"])
    }

    @Test
    fun publishingIsRefusedWithoutATitleOrWithoutAVideoAndACover() = TestBackend("{}").use { backend ->
        pick(R.id.iv_video_face, cover)
        publish("")
        // The title is checked first, so an empty title gets its toast even with a cover picked.
        assertEquals("请输入视频标题", ShadowToast.getTextOfLatestToast())
        publish("No video")
        // With a title but no video, the second toast asks for both a video and a cover.
        assertEquals("请选择视频和视频封面", ShadowToast.getTextOfLatestToast())
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(0, backend.count("uploadFile"))
        assertFalse(screen.isFinishing)
    }

    @Test
    fun aFailedCoverUploadStopsThePublishingOnTheScreen() = TestBackend("""{
        "live/index.php?act=api-video&op=createVideoRecord": []}""").use { backend ->
        pick(R.id.iv_video, video, R.id.formLocal)
        pick(R.id.iv_video_face, cover)
        publish("MyClip")
        // No uploadFile reply is configured, so the first upload fails.
        waitUntil { backend.count("uploadFile") == 1 }
        // The short wait lets any further request arrive before the counts are checked.
        Thread.sleep(300)
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(1, backend.count("uploadFile"))
        // Publishing stops after the failed upload: there is no second upload and no record, and
        // the screen stays open.
        assertEquals(0, backend.count("createVideoRecord"))
        assertFalse(screen.isFinishing)
    }
}
