package com.mivevio.live.ui.main.activity

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import backend.BackendServer
import com.mivevio.live.R
import com.mivevio.live.data.api.HOST_SETTING
import com.mivevio.live.ext.AppDataUtil
import com.mivevio.live.repository.datasource.RemoteDataSource
import com.mivevio.live.vm.main.StartLiveViewModel
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationLayout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.io.StringReader

internal val im: V2TIMManager get() = V2TIMManager.getInstance()

internal fun idle() = shadowOf(Looper.getMainLooper()).idle()

/**
 * A new user's IM sign-in as the app does it: the start-live tab's user load, whose userSig (from the
 * backend stand-in) the IM login uses. Each call is another user, so no test sees another's conversations.
 */
internal fun imLogin(): String {
    val me = "anchor" + System.nanoTime()
    val server = BackendServer.start(StringReader("""{
        "live/index.php?act=api-live_member_index&op=index": {"member_info": {"member_id": "7", "member_name": "Ann"}},
        "plug/index.php?act=index&op=getIMUserSig": {"userSig": "sig", "identifier": "$me", "sdkAppID": "1400000000",
            "identifierNick": "Ann", "headurl": ""}}"""), 0)
    System.setProperty(HOST_SETTING, server.baseUrl)
    try {
        AppDataUtil.token = "tok-$me"
        StartLiveViewModel(RemoteDataSource()).getUserInfo()
        for (i in 0 until 100) {
            idle()
            if (im.loginUser != null) break
            Thread.sleep(50)
        }
    } finally {
        server.stop()
    }
    assertEquals(me, im.loginUser)
    return me
}

internal fun receive(sender: String, groupID: String?, text: String) =
    im.receiveMessage(sender, groupID, V2TIMManager.getMessageManager().createTextMessage(text))

internal fun <T : View> View.all(type: Class<T>): List<T> =
    (if (type.isInstance(this)) listOf(type.cast(this)!!) else emptyList()) +
        ((this as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { g.getChildAt(it).all(type) } } ?: emptyList())

/** The conversation list's rows: "title\nlast message". */
internal fun rows(activity: Activity): List<TextView> =
    activity.requireViewById<ConversationLayout>(R.id.conversation_layout).conversationList.all(TextView::class.java)

/** A tap on the row of title, and the Intent it starts. */
internal fun open(activity: Activity, title: String): Intent {
    rows(activity).first { it.text.startsWith("$title\n") }.performClick()
    return shadowOf(activity).nextStartedActivity
}

@RunWith(RobolectricTestRunner::class)
class ConversationActivityTest {

    @After
    fun tearDown() {
        im.logout(null)
        idle()
        stopKoin()
    }

    @Test
    fun listShowsTheConversationsLatestFirstAndATapOpensItsChat() {
        imLogin()
        im.joinGroup("fans_club", null, null)
        receive("fan1", null, "hello")
        receive("fan2", "fans_club", "welcome")
        val activity = Robolectric.buildActivity(ConversationActivity::class.java).setup().get()
        idle()

        assertEquals(listOf("fans_club\nwelcome", "fan1\nhello"), rows(activity).map { it.text.toString() })
        val group = open(activity, "fans_club")
        assertEquals(ChatActivity::class.java.name, group.component!!.className)
        val groupChat = group.getSerializableExtra("conversationInfo") as ChatInfo
        assertEquals(listOf(2, "fans_club", "fans_club"), listOf(groupChat.type, groupChat.id, groupChat.chatName))
        val c2cChat = open(activity, "fan1").getSerializableExtra("conversationInfo") as ChatInfo
        assertEquals(listOf(1, "fan1", "fan1"), listOf(c2cChat.type, c2cChat.id, c2cChat.chatName))
    }

    @Test
    fun withNoConversationTheListIsEmptyWithoutAnError() {
        imLogin()
        val activity = Robolectric.buildActivity(ConversationActivity::class.java).setup().get()
        idle()

        assertEquals(emptyList<TextView>(), rows(activity))
        assertNull(ShadowToast.getLatestToast())
    }

    @Test
    fun theTestScreensFragmentListsTheConversationsAndOpensTheChat() {
        imLogin()
        receive("fan1", null, "hello")
        receive("fan2", null, "hi")
        val activity = Robolectric.buildActivity(TestAct::class.java).setup().get()
        idle()

        val list = activity.requireViewById<View>(R.id.empty_view)
        assertEquals(listOf("fan2\nhi", "fan1\nhello"), list.all(TextView::class.java).map { it.text.toString() })
        list.all(TextView::class.java)[1].performClick()
        val chat = shadowOf(activity).nextStartedActivity.getSerializableExtra("conversationInfo") as ChatInfo
        assertEquals(listOf(1, "fan1", "fan1"), listOf(chat.type, chat.id, chat.chatName))
    }
}
