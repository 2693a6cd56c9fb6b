/*
 * Hosts the conversation list screen: onCreate inflates act_test and puts a new
 * ConversationFragment into the empty_view container, which then owns the list and its tap
 * handling. initView separately binds a ConversationLayout from this activity's own layout,
 * applies its default setup and registers click and long-click listeners whose bodies are empty.
 */
package com.mivevio.live.ui.main.activity;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationLayout;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationListLayout;
import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;
import com.mivevio.live.R;
import com.mivevio.live.ui.main.fragment.ConversationFragment;

public class TestAct extends AppCompatActivity {
    private ConversationLayout mConversationLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_test);
        ConversationFragment fragment = new ConversationFragment();
        // commitAllowingStateLoss avoids the exception a plain commit throws once state has been
        // saved, at the cost that this transaction may be missing from that saved state.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.empty_view, fragment)
                .commitAllowingStateLoss();
    }

    private void initView() {
        mConversationLayout = findViewById(R.id.conversation_layout);
        mConversationLayout.initDefault();//初始化默认UI

        // Both listeners are empty, so taps and long presses here trigger nothing from this class.
        mConversationLayout.getConversationList().setOnItemClickListener(new ConversationListLayout.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position, ConversationInfo conversationInfo) {
            }
        });

        mConversationLayout.getConversationList().setOnItemLongClickListener(new ConversationListLayout.OnItemLongClickListener() {
            @Override
            public void OnItemLongClick(View view, int position, ConversationInfo conversationInfo) {
            }
        });
    }

}
