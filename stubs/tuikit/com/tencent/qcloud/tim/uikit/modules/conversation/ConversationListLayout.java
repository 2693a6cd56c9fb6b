/*
 * Stand-in for Tencent TUIKit's ConversationListLayout (TUIKit is not served): lists the login user's
 * conversations held by the IM (the V2TIM stand-in), the latest first, one row each with its title and
 * last message; reloaded when it is shown again and when a message arrives. No conversation, no rows.
 */
package com.tencent.qcloud.tim.uikit.modules.conversation;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.imsdk.v2.V2TIMAdvancedMsgListener;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMConversationResult;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;

import java.util.List;

/**
 * Fills itself with one TextView row per conversation from the conversation manager, showing the
 * title above the last message's text. Rows are rebuilt from scratch on attach, on each received
 * message, and whenever the window becomes visible. Clicks and long clicks pass the row's position
 * and a ConversationInfo to the listeners that were set. A long click counts as handled only when
 * a long-click listener is set.
 */
public class ConversationListLayout extends LinearLayout {

    public interface OnItemClickListener {
        void onItemClick(View view, int position, ConversationInfo conversationInfo);
    }

    public interface OnItemLongClickListener {
        void OnItemLongClick(View view, int position, ConversationInfo conversationInfo);
    }

    private OnItemClickListener onItemClickListener;
    private OnItemLongClickListener onItemLongClickListener;
    private final V2TIMAdvancedMsgListener msgListener = new V2TIMAdvancedMsgListener() {
        @Override
        public void onRecvNewMessage(V2TIMMessage msg) {
            loadConversation();
        }
    };

    public ConversationListLayout(Context context) {
        this(context, null);
    }

    public ConversationListLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        onItemLongClickListener = listener;
    }

    private void loadConversation() {
        V2TIMManager.getConversationManager().getConversationList(0, Integer.MAX_VALUE, new V2TIMValueCallback<V2TIMConversationResult>() {
            @Override
            public void onSuccess(V2TIMConversationResult result) {
                showConversations(result.getConversationList());
            }

            @Override
            public void onError(int code, String desc) {
                ToastUtil.toastShortMessage(desc);
            }
        });
    }

    private void showConversations(List<V2TIMConversation> conversations) {
        removeAllViews();
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < conversations.size(); i++) {
            V2TIMConversation conversation = conversations.get(i);
            boolean group = conversation.getType() == V2TIMConversation.V2TIM_GROUP;
            ConversationInfo info = new ConversationInfo(group ? conversation.getGroupID() : conversation.getUserID(),
                    conversation.getShowName(), group);
            V2TIMMessage last = conversation.getLastMessage();
            TextView row = new TextView(getContext());
            row.setPadding(padding, padding, padding, padding);
            row.setText(info.getTitle() + "\n" + (last.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_TEXT
                    ? last.getTextElem().getText() : "[custom message]"));
            int position = i;
            row.setOnClickListener(v -> {
                if (onItemClickListener != null) onItemClickListener.onItemClick(v, position, info);
            });
            row.setOnLongClickListener(v -> {
                if (onItemLongClickListener == null) return false;
                onItemLongClickListener.OnItemLongClick(v, position, info);
                return true;
            });
            addView(row, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        V2TIMManager.getMessageManager().addAdvancedMsgListener(msgListener);
        loadConversation();
    }

    @Override
    protected void onDetachedFromWindow() {
        V2TIMManager.getMessageManager().removeAdvancedMsgListener(msgListener);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        if (visibility == VISIBLE) loadConversation();
    }
}
