/*
 * Stand-in for the Tencent IM SDK's V2TIMConversationManager (the real SDK is native-only): the login
 * user's conversations held by the in-process IM of V2TIMManager, the latest first; nextSeq is the index
 * to start from.
 */
package com.tencent.imsdk.v2;

public class V2TIMConversationManager {

    V2TIMConversationManager() {
    }

    public void getConversationList(long nextSeq, int count, V2TIMValueCallback<V2TIMConversationResult> callback) {
        V2TIMManager.succeed(callback, new V2TIMConversationResult(V2TIMManager.getInstance().conversationList(nextSeq, count)));
    }
}
