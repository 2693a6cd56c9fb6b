/*
 * Stand-in for Tencent TUIKit's ConversationLayout (TUIKit is not served): the conversation screen,
 * a scrolling ConversationListLayout.
 */
package com.tencent.qcloud.tim.uikit.modules.conversation;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.ScrollView;

/**
 * Wraps one ConversationListLayout in a ScrollView on the first initDefault call; later calls find
 * it already parented and return.
 */
public class ConversationLayout extends LinearLayout {
    private final ConversationListLayout conversationList;

    public ConversationLayout(Context context) {
        this(context, null);
    }

    public ConversationLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        conversationList = new ConversationListLayout(context);
    }

    public void initDefault() {
        if (conversationList.getParent() != null) return;
        ScrollView scroll = new ScrollView(getContext());
        scroll.addView(conversationList, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        addView(scroll, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    public ConversationListLayout getConversationList() {
        return conversationList;
    }
}
