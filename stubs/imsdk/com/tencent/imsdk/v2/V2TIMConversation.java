/*
 * Stand-in for the Tencent IM SDK's V2TIMConversation (the real SDK is native-only): a group or C2C
 * conversation of the login user, with its messages held in memory by the IM stand-in (oldest first).
 */
package com.tencent.imsdk.v2;

import java.util.ArrayList;
import java.util.List;

public class V2TIMConversation {
    public static final int V2TIM_C2C = 1;
    public static final int V2TIM_GROUP = 2;

    private final int type;
    private final String id;
    private final String showName;
    final List<V2TIMMessage> messages = new ArrayList<>();

    V2TIMConversation(int type, String id, String showName) {
        this.type = type;
        this.id = id;
        this.showName = showName;
    }

    public int getType() {
        return type;
    }

    public String getUserID() {
        return type == V2TIM_C2C ? id : null;
    }

    public String getGroupID() {
        return type == V2TIM_GROUP ? id : null;
    }

    public String getShowName() {
        return showName;
    }

    public V2TIMMessage getLastMessage() {
        return messages.isEmpty() ? null : messages.get(messages.size() - 1);
    }
}
