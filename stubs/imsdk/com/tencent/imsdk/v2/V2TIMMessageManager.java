/*
 * Stand-in for the Tencent IM SDK's V2TIMMessageManager (the real SDK is native-only): makes text and
 * custom messages, sends them through the in-process IM of V2TIMManager, holds the advanced message
 * listeners and reads a conversation's history.
 */
package com.tencent.imsdk.v2;

import java.util.List;

public class V2TIMMessageManager {

    V2TIMMessageManager() {
    }

    public V2TIMMessage createTextMessage(String text) {
        return new V2TIMMessage(new V2TIMTextElem(text));
    }

    public V2TIMMessage createCustomMessage(byte[] data) {
        return new V2TIMMessage(new V2TIMCustomElem(data));
    }

    /** To the group groupID, or with none to the user receiver (C2C). The priority and push are not used. */
    public void sendMessage(V2TIMMessage message, String receiver, String groupID, int priority, boolean onlineUserOnly,
                            V2TIMOfflinePushInfo offlinePushInfo, V2TIMSendCallback<V2TIMMessage> callback) {
        V2TIMManager.getInstance().send(message, receiver, groupID, callback);
    }

    public void addAdvancedMsgListener(V2TIMAdvancedMsgListener listener) {
        if (listener != null && !V2TIMManager.getInstance().advancedMsgListeners.contains(listener)) {
            V2TIMManager.getInstance().advancedMsgListeners.add(listener);
        }
    }

    public void removeAdvancedMsgListener(V2TIMAdvancedMsgListener listener) {
        V2TIMManager.getInstance().advancedMsgListeners.remove(listener);
    }

    /** Up to count messages older than lastMsg (the latest when null), the latest first. */
    public void getC2CHistoryMessageList(String userID, int count, V2TIMMessage lastMsg, V2TIMValueCallback<List<V2TIMMessage>> callback) {
        V2TIMManager.succeed(callback, V2TIMManager.getInstance().history(false, userID, count, lastMsg));
    }

    /** Up to count messages older than lastMsg (the latest when null), the latest first. */
    public void getGroupHistoryMessageList(String groupID, int count, V2TIMMessage lastMsg, V2TIMValueCallback<List<V2TIMMessage>> callback) {
        V2TIMManager.succeed(callback, V2TIMManager.getInstance().history(true, groupID, count, lastMsg));
    }
}
