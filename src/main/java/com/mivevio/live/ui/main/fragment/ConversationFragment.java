/*
 * Shows the conversation list and opens a chat for a tapped item. onCreateView inflates
 * conversation_fragment into mBaseView, then initView looks up the ConversationLayout inside that
 * root, so mBaseView must be assigned before initView runs. A tap converts the item's
 * ConversationInfo into a ChatInfo and starts ChatActivity with it, while long presses get an
 * empty listener.
 */
package com.mivevio.live.ui.main.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.qcloud.tim.uikit.base.BaseFragment;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationLayout;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationListLayout;
import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;
import com.mivevio.live.R;
import com.mivevio.live.ui.main.activity.ChatActivity;

public class ConversationFragment extends BaseFragment {
    private View mBaseView;
    private ConversationLayout mConversationLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mBaseView = inflater.inflate(R.layout.conversation_fragment, container, false);
        initView();
        return mBaseView;
    }

    private void initView() {
        // The lookup goes through mBaseView because getView() still returns null until
        // onCreateView has returned.
        mConversationLayout = mBaseView.findViewById(R.id.conversation_layout);
        mConversationLayout.initDefault();//初始化默认UI

        mConversationLayout.getConversationList().setOnItemClickListener(new ConversationListLayout.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position, ConversationInfo conversationInfo) {
                startChatActivity(conversationInfo);
            }
        });

        mConversationLayout.getConversationList().setOnItemLongClickListener(new ConversationListLayout.OnItemLongClickListener() {
            @Override
            public void OnItemLongClick(View view, int position, ConversationInfo conversationInfo) {
            }
        });
        initTitleAction();
    }

    private void initTitleAction() {
    }

    private void startChatActivity(ConversationInfo conversationInfo) {
        ChatInfo chatInfo = new ChatInfo();
        // Group conversations get type 2 and all others type 1. The id and title are copied over,
        // and the ChatInfo travels under the extra key "conversationInfo", which ChatActivity has
        // to read with that same key.
        chatInfo.setType(conversationInfo.isGroup() ? 2 : 1);
        chatInfo.setId(conversationInfo.getId());
        chatInfo.setChatName(conversationInfo.getTitle());
        startActivity(new Intent(getActivity(), ChatActivity.class).putExtra("conversationInfo", chatInfo));
    }

}
