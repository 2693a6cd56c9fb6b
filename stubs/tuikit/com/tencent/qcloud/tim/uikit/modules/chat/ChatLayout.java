/*
 * Stand-in for Tencent TUIKit's ChatLayout (TUIKit is not served): the chat screen of a ChatInfo over
 * the IM (the V2TIM stand-in): its name, its messages (one row each, "sender: text", reloaded when one
 * of its messages arrives), and an input with a Send button that sends a text message to the group or
 * user of the chat.
 */
package com.tencent.qcloud.tim.uikit.modules.chat;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.tencent.imsdk.v2.V2TIMAdvancedMsgListener;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMSendCallback;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;

import java.util.List;

/**
 * Builds the screen on the first initDefault call: a title, a scrolling message list and an input
 * bar with a Send button; messages show only once both initDefault and setChatInfo have run. Each
 * load replaces every row with the chat's history, added in reverse of the list's order, and
 * scrolls to the bottom after layout. Sending non-blank text clears the input and reloads on
 * success. While attached, any received message whose group or user ID matches this chat's ID also
 * reloads.
 */
public class ChatLayout extends LinearLayout {
    private ChatInfo chatInfo;
    private TextView title;
    private ScrollView scroll;
    private LinearLayout messages;
    private EditText input;
    private final V2TIMAdvancedMsgListener msgListener = new V2TIMAdvancedMsgListener() {
        @Override
        public void onRecvNewMessage(V2TIMMessage msg) {
            if (chatInfo != null && chatInfo.getId().equals(isGroup() ? msg.getGroupID() : msg.getUserID())) loadMessages();
        }
    };

    public ChatLayout(Context context) {
        this(context, null);
    }

    public ChatLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void initDefault() {
        if (messages != null) return;
        title = new TextView(getContext());
        addView(title, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        messages = new LinearLayout(getContext());
        messages.setOrientation(VERTICAL);
        scroll = new ScrollView(getContext());
        scroll.addView(messages, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        addView(scroll, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        LinearLayout bar = new LinearLayout(getContext());
        input = new EditText(getContext());
        bar.addView(input, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        Button send = new Button(getContext());
        send.setText("Send");
        send.setOnClickListener(v -> sendMessage());
        bar.addView(send, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        addView(bar, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        loadMessages();
    }

    public ChatInfo getChatInfo() {
        return chatInfo;
    }

    public void setChatInfo(ChatInfo chatInfo) {
        this.chatInfo = chatInfo;
        loadMessages();
    }

    private boolean isGroup() {
        return chatInfo.getType() == V2TIMConversation.V2TIM_GROUP;
    }

    private void loadMessages() {
        if (chatInfo == null || messages == null) return;
        title.setText(chatInfo.getChatName());
        V2TIMValueCallback<List<V2TIMMessage>> callback = new V2TIMValueCallback<List<V2TIMMessage>>() {
            @Override
            public void onSuccess(List<V2TIMMessage> list) {
                messages.removeAllViews();
                for (int i = list.size() - 1; i >= 0; i--) {
                    V2TIMMessage message = list.get(i);
                    TextView row = new TextView(getContext());
                    row.setText(message.getSender() + ": " + (message.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_TEXT
                            ? message.getTextElem().getText() : "[custom message]"));
                    messages.addView(row, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                }
                scroll.post(() -> scroll.fullScroll(FOCUS_DOWN));
            }

            @Override
            public void onError(int code, String desc) {
                ToastUtil.toastShortMessage(desc);
            }
        };
        if (isGroup()) {
            V2TIMManager.getMessageManager().getGroupHistoryMessageList(chatInfo.getId(), Integer.MAX_VALUE, null, callback);
        } else {
            V2TIMManager.getMessageManager().getC2CHistoryMessageList(chatInfo.getId(), Integer.MAX_VALUE, null, callback);
        }
    }

    private void sendMessage() {
        String text = input.getText().toString();
        if (chatInfo == null || text.trim().isEmpty()) return;
        V2TIMMessage message = V2TIMManager.getMessageManager().createTextMessage(text);
        V2TIMManager.getMessageManager().sendMessage(message, isGroup() ? null : chatInfo.getId(), isGroup() ? chatInfo.getId() : null,
                0, false, null, new V2TIMSendCallback<V2TIMMessage>() {
                    @Override
                    public void onSuccess(V2TIMMessage sent) {
                        input.setText("");
                        loadMessages();
                    }

                    @Override
                    public void onError(int code, String desc) {
                        ToastUtil.toastShortMessage(desc);
                    }

                    @Override
                    public void onProgress(int progress) {
                    }
                });
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        V2TIMManager.getMessageManager().addAdvancedMsgListener(msgListener);
    }

    @Override
    protected void onDetachedFromWindow() {
        V2TIMManager.getMessageManager().removeAdvancedMsgListener(msgListener);
        super.onDetachedFromWindow();
    }
}
