/*
 * Stand-in for the Tencent IM SDK's V2TIMGroupManager (the real SDK is native-only): muting a member,
 * which the owner of a group may do in the in-process IM of V2TIMManager; a muted member's messages to
 * the group are refused until the time runs out (0 seconds lifts it).
 */
package com.tencent.imsdk.v2;

public class V2TIMGroupManager {

    V2TIMGroupManager() {
    }

    public void muteGroupMember(String groupID, String userID, int seconds, V2TIMCallback callback) {
        V2TIMManager.getInstance().muteGroupMember(groupID, userID, seconds, callback);
    }
}
