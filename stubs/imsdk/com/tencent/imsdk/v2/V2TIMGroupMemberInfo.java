/*
 * Stand-in for the Tencent IM SDK's V2TIMGroupMemberInfo (the real SDK is native-only): a member named
 * in a group event. The IM stand-in keeps no profiles, so the nickname is the user ID.
 */
package com.tencent.imsdk.v2;

public class V2TIMGroupMemberInfo {
    private final String userID;

    V2TIMGroupMemberInfo(String userID) {
        this.userID = userID;
    }

    public String getUserID() {
        return userID;
    }

    public String getNickName() {
        return userID;
    }
}
