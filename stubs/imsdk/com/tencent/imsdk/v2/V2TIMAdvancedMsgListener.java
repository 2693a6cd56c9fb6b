/*
 * Stand-in for the Tencent IM SDK's V2TIMAdvancedMsgListener (the real SDK is native-only): receives
 * the new messages of the login user's groups and C2C conversations (see V2TIMManager), on the main thread.
 */
package com.tencent.imsdk.v2;

public abstract class V2TIMAdvancedMsgListener {
    public void onRecvNewMessage(V2TIMMessage msg) {
    }
}
