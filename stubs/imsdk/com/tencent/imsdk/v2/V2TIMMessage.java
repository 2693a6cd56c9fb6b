/*
 * Stand-in for the Tencent IM SDK's V2TIMMessage (the real SDK is native-only): a text or custom
 * message. Sending or receiving it (V2TIMManager) fills in its sender and its conversation: the group,
 * or for a C2C message the other user.
 */
package com.tencent.imsdk.v2;

public class V2TIMMessage {
    public static final int V2TIM_ELEM_TYPE_TEXT = 1;
    public static final int V2TIM_ELEM_TYPE_CUSTOM = 2;

    private final int elemType;
    private final V2TIMTextElem textElem;
    private final V2TIMCustomElem customElem;
    String sender;
    String userID;
    String groupID;

    V2TIMMessage(V2TIMTextElem textElem) {
        this.elemType = V2TIM_ELEM_TYPE_TEXT;
        this.textElem = textElem;
        this.customElem = null;
    }

    V2TIMMessage(V2TIMCustomElem customElem) {
        this.elemType = V2TIM_ELEM_TYPE_CUSTOM;
        this.textElem = null;
        this.customElem = customElem;
    }

    public int getElemType() {
        return elemType;
    }

    public V2TIMTextElem getTextElem() {
        return textElem;
    }

    public V2TIMCustomElem getCustomElem() {
        return customElem;
    }

    public String getSender() {
        return sender;
    }

    /** The other user of a C2C message; null for a group message. */
    public String getUserID() {
        return userID;
    }

    /** The group of a group message; null for a C2C message. */
    public String getGroupID() {
        return groupID;
    }
}
