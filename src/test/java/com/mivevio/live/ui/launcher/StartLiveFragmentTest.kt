/*
 * Drives the start-live tab of the launcher against AnchorArea.DATA. It picks a cover, which the
 * fragment uploads before storing the returned path, fills in title, notice, category, location
 * and switches, and taps start. The tests check the fields sent to createLiveRoom and the extras
 * of the LiveRoomActivity intent that follows. They also cover the checks that refuse a start with
 * a toast, and the rule that video push excludes external push and recording and needs a playback
 * URL. AnchorArea.leave cleans up after every test.
 */
package com.mivevio.live.ui.launcher

import android.app.Activity
import android.widget.Button
import android.widget.EditText
import android.widget.Switch
import android.widget.TextView
import backend.TestBackend
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.PictureSelectorActivity
import com.luck.picture.lib.entity.LocalMedia
import com.mivevio.live.R
import com.mivevio.live.ui.launcher.AnchorArea.v
import com.mivevio.live.ext.AppDataUtil
import com.mivevio.live.ui.main.activity.waitUntil
import com.mivevio.live.ui.live.LiveRoomActivity
import com.mivevio.live.ui.main.fragment.StartLiveFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast
import java.io.File

@RunWith(RobolectricTestRunner::class)
class StartLiveFragmentTest {
    private val backend = TestBackend(AnchorArea.DATA)

    @After
    fun tearDown() = AnchorArea.leave(backend)

    /**
     * Waits for the IM signature to be stored and the class list to be requested, because the
     * category dialog is built from that list.
     */
    private fun loaded(): MainActivity = AnchorArea.enter().also {
        waitUntil { AppDataUtil.userSig != null && "op=getAllClass" in backend.line("getAllClass") }
    }

    /**
     * The cover: a tap opens the picker (the launcher's own permission request may come before it); its result comes
     * back to the fragment, which uploads it and keeps the uploaded path.
     */
    private fun pickCover(main: MainActivity) {
        Thread.sleep(800) // the picker opens once per 800 ms, and the test before may have just opened it
        main.v<android.view.View>(R.id.iv_live_cover).performClick()
        // Takes started-for-result intents until the picker's appears, so a permission request
        // queued first is skipped. first throws if the picker never starts.
        val picker = generateSequence { shadowOf(main).nextStartedActivityForResult }
            .first { it.intent.component?.className == PictureSelectorActivity::class.java.name }
        val cover = File.createTempFile("cover", ".png").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        // Hands the picker's result back to the launcher with one item pointing at a 3-byte temp
        // file.
        shadowOf(main).receiveResult(picker.intent, Activity.RESULT_OK,
            PictureSelector.putIntentResult(arrayListOf(LocalMedia().apply { androidQToPath = cover.path })))
        // Reads the fragment's private field iamgeUrl by reflection, since it has no other
        // accessor.
        val uploaded = StartLiveFragment::class.java.getDeclaredField("iamgeUrl").apply { isAccessible = true }
        // "live/c1.png" is the file_path DATA returns for liveUploadImage, so a match means the
        // upload has finished.
        waitUntil { uploaded.get(main.supportFragmentManager.findFragmentByTag("fragment0")) == "live/c1.png" }
    }

    @Test
    fun aLiveIsPreparedAndStartedWithItsFields() {
        val main = loaded()
        assertEquals("Anna", AppDataUtil.userInfo!!.member_name)
        pickCover(main)
        main.v<EditText>(R.id.et_title).setText("Cooking")
        main.v<EditText>(R.id.et_notice).setText("Dinner")
        main.v<android.view.View>(R.id.live_category_view).performClick()
        // Item 1 is "Food", gc_id 9, which is sent as room_class "9".
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1)
        assertEquals("Food", main.v<TextView>(R.id.tv_live_type).text.toString())
        main.v<android.view.View>(R.id.location_view).performClick()
        // The location choice comes from a popup, not a dialog, so its content is taken from the
        // application's latest PopupWindow.
        shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView
            .findViewById<TextView>(R.id.notShowLocation)!!.performClick()
        assertEquals("不显示定位", main.v<TextView>(R.id.location_place_text).text.toString())
        // Both switches are flipped. The createLiveRoom fields asserted below show which values go
        // out with them.
        main.v<Switch>(R.id.switch_create_live_room_ask).performClick()
        main.v<Switch>(R.id.switch_create_live_room_luzhi).performClick()
        main.v<Button>(R.id.bt_live).performClick()

        var started: android.content.Intent? = null
        val room = LiveRoomActivity::class.java.name
        // Drains started intents until the LiveRoomActivity one appears and keeps it in started;
        // any others are discarded.
        waitUntil { shadowOf(main).nextStartedActivity?.takeIf { it.component?.className == room }?.also { started = it } != null }
        val sent = backend.params("createLiveRoom")
        // cover is the uploaded path, not the local file. cityCode is empty after choosing not to
        // show location.
        assertEquals(listOf("Cooking", "Dinner", "live/c1.png", "9", "0", "1", "1", "1", "", "1"),
            listOf("title", "content", "cover", "room_class", "live_booking_time", "mobilePush", "is_recorded",
                "is_notice", "cityCode", "room_label").map { sent[it] })
        // The extras repeat the createLiveRoom reply, with room_id 88 passed on as the string
        // "88".
        assertEquals(listOf("88", "R88", "Cooking", "rtmp://127.0.0.1/r88", "rtmp://127.0.0.1/p88"),
            listOf("roomId", "roomnumber", "roomtitle", "rtmp_path", "play_path").map { started!!.getStringExtra(it) })
        // A default of -1 would show that the int extra was missing.
        assertEquals(1, started!!.getIntExtra("mobilePush", -1))
        // the draft is kept for the next time
        assertEquals("Cooking", AppDataUtil.liveInfo!!.roomtitle)
    }

    @Test
    fun anEmptyTitleIsRefused() {
        val main = loaded()
        pickCover(main)
        main.v<EditText>(R.id.et_notice).setText("Dinner")
        main.v<android.view.View>(R.id.live_category_view).performClick()
        // Item 0 is picked so that only the title is missing.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0)
        main.v<Button>(R.id.bt_live).performClick()
        assertEquals("请先完善直播间数据", ShadowToast.getTextOfLatestToast())
        // No createLiveRoom request was recorded, so line throws.
        assertFalse(runCatching { backend.line("createLiveRoom") }.isSuccess)
    }

    @Test
    fun videoPushExcludesExternalPushAndRecordingAndNeedsItsUrl() {
        val main = loaded()
        val external = main.v<Switch>(R.id.switch_create_live_room_driver_push)
        val video = main.v<Switch>(R.id.video_push_switch)
        val url = main.v<EditText>(R.id.video_push_edit_text)
        // External push is turned on first, then video push, which switches external push off and
        // shows the URL field.
        external.performClick()
        video.performClick()
        assertFalse(external.isChecked)
        assertTrue(url.isShown)
        // Turning external push back on switches video push off and hides the URL field again.
        external.performClick()
        assertFalse(video.isChecked)
        assertFalse(url.isShown)

        video.performClick()
        pickCover(main)
        main.v<EditText>(R.id.et_title).setText("Cooking")
        main.v<EditText>(R.id.et_notice).setText("Dinner")
        main.v<android.view.View>(R.id.live_category_view).performClick()
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0)
        main.v<Button>(R.id.bt_live).performClick()
        // All other fields are filled, so the refusal comes only from the empty video URL.
        assertEquals("请输入视频直播播放地址", ShadowToast.getTextOfLatestToast())
        url.setText("http://127.0.0.1/v.mp4")
        // Lets queued main-looper work run for a second before the second tap.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        main.v<Button>(R.id.bt_live).performClick()
        waitUntil { runCatching { backend.line("createLiveRoom") }.isSuccess }
        // With video push, mobilePush is 2, recording is 0 and the entered URL is sent as
        // video_push_path.
        assertEquals(listOf("2", "0", "http://127.0.0.1/v.mp4"),
            listOf("mobilePush", "is_recorded", "video_push_path").map { backend.params("createLiveRoom")[it] })
    }
}
