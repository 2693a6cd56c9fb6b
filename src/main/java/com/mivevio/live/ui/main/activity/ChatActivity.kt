/*
 * Shows one chat screen. It inflates the chat layout, sets up its default parts, then gives the
 * layout the ChatInfo that came with the starting intent.
 */
package com.mivevio.live.ui.main.activity

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.tencent.qcloud.tim.uikit.modules.chat.ChatLayout
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo
import com.mivevio.live.R

class ChatActivity: AppCompatActivity() {
    var mChatInfo: ChatInfo? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.act_chat)
        initView()
    }

    fun initView() {
        val mChatLayout = findViewById<ChatLayout>(R.id.chat_layout)
        mChatLayout.initDefault()
        // The starting intent must carry a ChatInfo under "conversationInfo", as
        // ConversationActivity puts it.
        val obj = intent.getSerializableExtra("conversationInfo") as ChatInfo
        mChatInfo = obj
        mChatLayout.chatInfo = mChatInfo
    }
}
