/*
 * Checks the chat screen opened from the conversation list: Im.signIn logs a fresh user into IM,
 * messages are delivered with Im.receive, and openChat taps the conversation row to get the chat
 * layout. texts reads that layout's plain text views in tree order, skipping the input and the
 * send button, so it yields the title followed by each message as "sender: text". A sent message
 * must appear under the user's own id, and the input must be cleared.
 */
package com.mivevio.live.ui.main.activity

import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import com.mivevio.live.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ChatActivityTest {

    @After
    fun tearDown() = Im.signOut()

    /** The chat a tap on the conversation list's row of [title] opens. */
    private fun openChat(title: String): View {
        val list = open(ConversationActivity::class.java)
        // Idling the main looper lets the conversation list bind before its rows are searched.
        Im.idle()
        return Im.tap(list, title).requireViewById(R.id.chat_layout)
    }

    private fun texts(chat: View) =
        Im.find(chat, TextView::class.java).filter { it !is EditText && it !is Button }.map { it.text.toString() }

    @Test
    fun openingAConversationShowsItsMessages() {
        Im.signIn()
        Im.receive("fan1", null, "hello")
        Im.receive("fan2", null, "not for this chat")
        Im.receive("fan1", null, "are you there?")

        // fan2's message belongs to another conversation, so only fan1's two messages follow the
        // title.
        assertEquals(listOf("fan1", "fan1: hello", "fan1: are you there?"), texts(openChat("fan1")))
    }

    @Test
    fun aSentMessageIsAddedToTheChat() {
        Im.signIn()
        // The logged-in id is unique per sign-in, so the sent message's prefix is read here.
        val me = Im.manager.loginUser
        Im.manager.joinGroup("fans_club", null, null)
        Im.receive("fan2", "fans_club", "welcome")
        val chat = openChat("fans_club")

        val input = Im.find(chat, EditText::class.java).single()
        input.setText("thanks for coming")
        Im.find(chat, Button::class.java).single().performClick()
        // Idling lets the send complete and the new message bind before the texts are read.
        Im.idle()

        assertEquals(listOf("fans_club", "fan2: welcome", "$me: thanks for coming"), texts(chat))
        // After sending, the input field is left empty.
        assertEquals("", input.text.toString())
    }
}
