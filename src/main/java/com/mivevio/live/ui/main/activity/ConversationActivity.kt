/*
 * Shows a list of conversations using the chat library's default conversation layout. Tapping an
 * item opens a chat with it. Each tap builds a new ChatInfo from the clicked item's group flag, id
 * and title. That ChatInfo is passed to ChatActivity as a Serializable extra.
 */
package com.mivevio.live.ui.main.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationLayout
import com.mivevio.live.R

class ConversationActivity : AppCompatActivity() {
    val TAG: String = "ConversationActivity"

    private lateinit var mConversationLayout: ConversationLayout
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.act_conversation)
        initView()
    }

    fun initView() {
        mConversationLayout = findViewById<View>(R.id.conversation_layout) as ConversationLayout
        mConversationLayout.initDefault()
        mConversationLayout.conversationList
            .setOnItemClickListener { view, position, info ->
                val chatInfo = ChatInfo()
                // 2 = group chat, 1 = one-to-one chat
                chatInfo.type = if (info.isGroup) 2 else 1
                chatInfo.id = info.id
                chatInfo.chatName = info.title
                // The key here must match the one ChatActivity reads, or that screen fails to find
                // its ChatInfo.
                startActivity(Intent(this, ChatActivity::class.java).putExtra("conversationInfo", chatInfo))
            }
    }
}
