package com.mivevio.live.ui.launcher

import android.app.Activity
import android.view.View
import backend.TestBackend
import com.alibaba.fastjson.JSONObject
import com.mivevio.anchor.JumpToAnchorModule
import com.tencent.imsdk.v2.V2TIMManager
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/** The backend's answers for the anchor area's two tabs, and the way in: the uni-app's jumpToAnchor. */
object AnchorArea {
    const val DATA = """{
      "live/index.php?act=api-live_member_index&op=index": {"member_info": {"member_id": "1001", "member_name": "Anna",
        "member_avatar": "", "member_sex": "0", "fans_count": "12", "like_count": "34", "order_count": "5", "income": null, "qrcode": ""}},
      "plug/index.php?act=index&op=getIMUserSig": {"userSig": "sig-1001", "identifier": "1001", "sdkAppID": "1400000000"},
      "live/index.php?act=api-live&op=getAllClass": {"class_list": [{"gc_id": "7", "gc_name": "Beauty"}, {"gc_id": "9", "gc_name": "Food"}]},
      "live/index.php?act=api-video&op=getMyVideoList": {"list": [
        {"id": "501", "title": "First", "cover_url": "", "visits": "10", "member_name": "Anna"},
        {"id": "502", "title": "Second", "cover_url": "", "visits": "20", "member_name": "Anna"}],
        "paged": {"curpage": 1, "hasmore": false, "page_total": 1}},
      "live/index.php?act=api-video&op=delVideoInfo": "ok",
      "live/index.php?act=api-member_live&op=liveUploadImage": {"file_path": "live/c1.png", "file_url": "http://127.0.0.1/c1.png"},
      "live/index.php?act=api-member_live&op=createLiveRoom": {"rtmp_path": "rtmp://127.0.0.1/r88", "room_id": 88,
        "room_number": "R88", "create_time": 1, "im_group_id": "R88", "title": "Cooking", "mobilePush": 1, "play_path": "rtmp://127.0.0.1/p88"}
    }"""

    /** jumpToAnchor with a key, as the uni-app page calls it; the launcher it starts, set up. */
    fun enter(key: String = "tok1"): MainActivity {
        JumpToAnchorModule().jumpToAnchor(JSONObject().fluentPut("key", key), null)
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        return Robolectric.buildActivity(MainActivity::class.java, intent).setup().also { opened += it }.get()
    }

    private val opened = mutableListOf<ActivityController<MainActivity>>()

    /**
     * After each test: the launchers closed (EventBus is static: no tab may hear the next test's events), the backend
     * stopped, the IM (signed in by the start tab, static state) signed out, Koin stopped.
     */
    fun leave(backend: TestBackend) {
        opened.forEach { if (!it.get().isDestroyed) it.pause().stop().destroy() }
        opened.clear()
        backend.close()
        V2TIMManager.getInstance().logout(null)
        stopKoin()
    }

    /** A view of the screen, by id. */
    fun <T : View> Activity.v(id: Int): T = findViewById<T>(id)!!
}
