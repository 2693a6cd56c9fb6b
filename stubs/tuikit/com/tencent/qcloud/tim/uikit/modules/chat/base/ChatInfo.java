/*
 * Stand-in for Tencent TUIKit's ChatInfo (TUIKit is not served): the chat a ChatLayout shows: its type
 * (V2TIMConversation.V2TIM_C2C = 1 or V2TIM_GROUP = 2), the other user's or the group's ID, and its name.
 */
package com.tencent.qcloud.tim.uikit.modules.chat.base;

import java.io.Serializable;

public class ChatInfo implements Serializable {
    private int type;
    private String id;
    private String chatName;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getChatName() {
        return chatName;
    }

    public void setChatName(String chatName) {
        this.chatName = chatName;
    }
}
