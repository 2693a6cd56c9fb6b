package com.mivevio.live.ui.main.activity

import android.app.Activity
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import com.mivevio.live.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ChatActivityTest {

    @After
    fun tearDown() {
        im.logout(null)
        idle()
        stopKoin()
    }

    /** The chat a tap on the conversation list's row of title opens. */
    private fun openChat(title: String): Activity {
        val list = Robolectric.buildActivity(ConversationActivity::class.java).setup().get()
        idle()
        val chat = Robolectric.buildActivity(ChatActivity::class.java, open(list, title)).setup().get()
        idle()
        return chat
    }

    private fun texts(chat: Activity) = chat.requireViewById<View>(R.id.chat_layout).all(TextView::class.java)
        .filter { it !is EditText && it !is Button }.map { it.text.toString() }

    @Test
    fun openingAConversationShowsItsMessages() {
        imLogin()
        receive("fan1", null, "hello")
        receive("fan2", null, "not for this chat")
        receive("fan1", null, "are you there?")

        assertEquals(listOf("fan1", "fan1: hello", "fan1: are you there?"), texts(openChat("fan1")))
    }

    @Test
    fun aSentMessageIsAddedToTheChat() {
        val me = imLogin()
        im.joinGroup("fans_club", null, null)
        receive("fan2", "fans_club", "welcome")
        val chat = openChat("fans_club")

        val input = chat.requireViewById<View>(R.id.chat_layout).all(EditText::class.java).single()
        input.setText("thanks for coming")
        chat.requireViewById<View>(R.id.chat_layout).all(Button::class.java).single().performClick()
        idle()

        assertEquals(listOf("fans_club", "fan2: welcome", "$me: thanks for coming"), texts(chat))
        assertEquals("", input.text.toString())
    }
}
