/*
 * Stand-in for the Tencent IM SDK's V2TIMGroupListener (the real SDK is native-only): the group events.
 * The IM stand-in reports the login user entering (joinGroup) and leaving (quitGroup) a group; custom
 * data from the REST API only comes from a server, which the stand-in has not.
 */
package com.tencent.imsdk.v2;

import java.util.List;

public abstract class V2TIMGroupListener {
    public void onMemberEnter(String groupID, List<V2TIMGroupMemberInfo> memberList) {
    }

    public void onMemberLeave(String groupID, V2TIMGroupMemberInfo member) {
    }

    public void onReceiveRESTCustomData(String groupID, byte[] customData) {
    }
}
