/*
 * Supplies the Im helpers for the chat and conversation tests, and checks the conversation list
 * reached from the anchor tab and from TestAct. signIn starts a BackendServer with the member and
 * IM-signature replies, points the app at it through the HOST_SETTING property, sets a token, and
 * opens the launcher, whose loading ends in an IM login. receive puts others' messages into the
 * SDK, find walks the view tree, and tap clicks a conversation row and returns the opened
 * ChatActivity. Each test must sign in first, because signOut in tearDown stops the server and
 * logs out.
 */
package com.mivevio.live.ui.main.activity

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import backend.BackendServer
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.mivevio.live.R
import com.mivevio.live.data.api.HOST_SETTING
import com.mivevio.live.ext.AppDataUtil
import com.mivevio.live.ui.launcher.MainActivity
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationLayout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.io.StringReader

/** The IM side of the conversation and chat tests: a new user's sign-in as the app does it, and others' messages. */
internal object Im {
    /**
     * A getter returns V2TIMManager's shared instance on each use, so helpers always talk to the
     * current one.
     */
    val manager: V2TIMManager get() = V2TIMManager.getInstance()
    /**
     * signOut stops this server and signIn replaces it.
     */
    private var server: BackendServer? = null

    /**
     * A new user enters the anchor area (the launcher, with the key as token): the start-live tab's user
     * load fetches the userSig from the backend stand-in and the IM login uses it. Each call is another
     * user, so no test sees another's conversations. Returns the launcher.
     */
    fun signIn(): MainActivity {
        // nanoTime makes each identifier new, so conversations from an earlier test never belong
        // to this user.
        val me = "anchor" + System.nanoTime()
        server = BackendServer.start(StringReader("""{
            "live/index.php?act=api-live_member_index&op=index": {"member_info": {"member_id": "7", "member_name": "Ann"}},
            "plug/index.php?act=index&op=getIMUserSig": {"userSig": "sig", "identifier": "$me", "sdkAppID": "1400000000",
                "identifierNick": "Ann", "headurl": ""}}"""), 0)
        // The app reads its host from this property, so every request goes to this server.
        System.setProperty(HOST_SETTING, server!!.baseUrl)
        AppDataUtil.token = "tok-$me"
        return open(MainActivity::class.java).also {
            // Login happens only after the launcher has loaded the user and the signature, so the
            // test polls for loginUser.
            waitUntil { manager.loginUser != null }
            assertEquals(me, manager.loginUser)
        }
    }

    /**
     * A null groupID gives a one-to-one conversation with sender. A group id puts the message in
     * that group's conversation.
     */
    fun receive(sender: String, groupID: String?, text: String) =
        manager.receiveMessage(sender, groupID, V2TIMManager.getMessageManager().createTextMessage(text))

    fun signOut() {
        // Screens close before the server stops and the IM user logs out. Idling then runs pending
        // callbacks, and Koin is stopped last.
        closeScreens()
        server?.stop()
        manager.logout(null)
        idle()
        stopKoin()
    }

    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Depth-first and in order: the view comes before its children, and children come left to
     * right, so results follow screen order.
     */
    fun <T : View> find(view: View, type: Class<T>): List<T> =
        (if (type.isInstance(view)) listOf(type.cast(view)!!) else emptyList()) +
            ((view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { find(g.getChildAt(it), type) } } ?: emptyList())

    /** The conversation list's rows ("title\nlast message") under [view]. */
    fun conversations(view: View) = find(view, TextView::class.java)

    /** A tap on the row of [title], and the chat it opens. */
    fun tap(list: Activity, title: String): ChatActivity {
        // Rows read "title\nlast message", so matching "$title\n" skips titles that only share a
        // prefix. The first matching text view is clicked.
        conversations(list.window.decorView).first { it.text.startsWith("$title\n") }.performClick()
        // Idling after the chat starts lets it load its messages before the caller reads them.
        return opened(list, ChatActivity::class.java).also { idle() }
    }
}

@RunWith(RobolectricTestRunner::class)
class ConversationActivityTest {

    @After
    fun tearDown() = Im.signOut()

    /**
     * The chat's type, id and name come from the ChatInfo it was opened with. The tests expect 1
     * for a person and 2 for a group.
     */
    private fun chatOf(chat: ChatActivity) = chat.mChatInfo!!.let { listOf(it.type, it.id, it.chatName) }

    @Test
    fun theProfileTabsMessageIconListsTheConversationsLatestFirstAndATapOpensItsChat() {
        val launcher = Im.signIn()
        Im.manager.joinGroup("fans_club", null, null)
        Im.receive("fan1", null, "hello")
        Im.receive("fan2", "fans_club", "welcome")
        // The message icon is on the anchor tab, so that tab is selected and bound first.
        launcher.requireViewById<BottomNavigationView>(R.id.bottom_nav_view).selectedItemId = R.id.home_anchor
        Im.idle()
        launcher.requireViewById<View>(R.id.iv_share).performClick()
        val list = opened(launcher, ConversationActivity::class.java)
        Im.idle()

        val layout = list.requireViewById<ConversationLayout>(R.id.conversation_layout)
        // The group's message arrived last, so it is listed first.
        assertEquals(listOf("fans_club\nwelcome", "fan1\nhello"), Im.conversations(layout).map { it.text.toString() })
        // Each tap opens a new ChatActivity from the same list. A group's id and name are both its
        // group id.
        assertEquals(listOf(2, "fans_club", "fans_club"), chatOf(Im.tap(list, "fans_club")))
        assertEquals(listOf(1, "fan1", "fan1"), chatOf(Im.tap(list, "fan1")))
    }

    @Test
    fun withNoConversationTheListIsEmptyWithoutAnError() {
        Im.signIn()
        val list = open(ConversationActivity::class.java)
        Im.idle()

        assertEquals(emptyList<TextView>(), Im.conversations(list.requireViewById(R.id.conversation_layout)))
        // An empty list must show no rows and no error toast.
        assertNull(ShadowToast.getLatestToast())
    }

    @Test
    fun theTestScreensFragmentListsTheConversationsAndOpensTheChat() {
        Im.signIn()
        Im.receive("fan1", null, "hello")
        Im.receive("fan2", null, "hi")
        val list = open(TestAct::class.java)
        Im.idle()

        // TestAct hosts the list under empty_view, and the rows are searched there.
        val rows = Im.conversations(list.requireViewById(R.id.empty_view)).map { it.text.toString() }
        // fan2's message came last, so its row comes first.
        assertEquals(listOf("fan2\nhi", "fan1\nhello"), rows)
        assertEquals(listOf(1, "fan1", "fan1"), chatOf(Im.tap(list, "fan1")))
    }
}
