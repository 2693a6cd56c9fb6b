package com.mivevio.live.ui.live

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import backend.TestBackend
import com.mivevio.live.R
import com.mivevio.live.data.bean.Info
import com.mivevio.live.data.bean.UserInfoBean
import com.mivevio.live.data.bean.UserSigBean
import com.mivevio.live.ext.AppDataUtil
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.live2.impl.V2TXLivePusherImpl
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class LiveRoomActivityTest {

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
            "nickname": "Bob", "is_forbidden": 0}]}
    }"""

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
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (check()) return
            Thread.sleep(30)
        }
        throw AssertionError("timed out: $what")
    }

    private fun startedRoom(): ActivityController<LiveRoomActivity> {
        val intent = Intent(RuntimeEnvironment.getApplication(), LiveRoomActivity::class.java)
            .putExtra("roomId", "7").putExtra("roomnumber", "room7").putExtra("roomtitle", "Spring sale")
            .putExtra("rtmp_path", "rtmp://push.example/live/room7").putExtra("mobilePush", 1)
            .putExtra("play_path", "http://play.example/room7.flv").putExtra("chooseList", "[]")
        val room = Robolectric.buildActivity(LiveRoomActivity::class.java, intent).setup()
        waitFor("controls") { room.get().findViewById<View>(R.id.btn_trtcliveroom_start) != null }
        room.get().findViewById<View>(R.id.btn_trtcliveroom_start)!!.performClick()
        waitFor("watch count") { text(room, R.id.tv_live_room_watch_count) == "12 观看" }
        return room
    }

    private fun text(room: ActivityController<LiveRoomActivity>, id: Int) = room.get().findViewById<TextView>(id)!!.text.toString()

    @Test
    fun startingTheLivePushesToTheRoomAndKeepsTheHeartbeat() {
        val room = startedRoom()
        val pusher = LiveRoomActivity::class.java.getDeclaredField("mLivePusher").apply { isAccessible = true }
            .get(room.get()) as V2TXLivePusherImpl
        assertEquals("rtmp://push.example/live/room7", pusher.pushUrl)
        assertEquals("7", backend.params("startLiveRoom")["room_id"])
        assertEquals("Ann", text(room, R.id.tv_live_room_auchor_name))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10))
        waitFor("second heartbeat") { backend.count("updateHeartBeat") == 2 && backend.count("getVisits") == 2 }
    }
}
