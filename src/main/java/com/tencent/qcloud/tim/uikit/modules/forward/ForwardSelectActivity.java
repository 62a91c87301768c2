package com.tencent.qcloud.tim.uikit.modules.forward;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.tencent.qcloud.tim.uikit.R;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.tencent.qcloud.tim.uikit.modules.chat.GroupChatManagerKit;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationManagerKit;
import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks the conversation a message shared into the app ("info", "share") is sent to
 * (/tuikitnew/ForwardSelectActivity).
 */
public class ForwardSelectActivity extends Activity {

    private final List<ConversationInfo> mTargets = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.forward_chats);
        MessageInfo info = (MessageInfo) getIntent().getSerializableExtra("info");
        for (ConversationInfo conversation : ConversationManagerKit.getInstance().getProvider().getDataSource()) {
            if (conversation.getType() == ConversationInfo.TYPE_COMMON) {
                mTargets.add(conversation);
            }
        }
        mTargets.addAll(ConversationManagerKit.getInstance().getFoldGroup());
        List<String> names = new ArrayList<>();
        for (ConversationInfo target : mTargets) {
            names.add(target.getTitle());
        }
        ListView list = new ListView(this);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        list.setOnItemClickListener((parent, view, position, id) -> send(mTargets.get(position), info));
        setContentView(list);
    }

    private void send(ConversationInfo target, MessageInfo info) {
        if (info == null) {
            finish();
            return;
        }
        GroupChatManagerKit.getInstance().sendMessage(target.getId(), info, null, target.getId(), target.isGroup(), false, new IUIKitCallBack() {
            @Override
            public void onSuccess(Object data) {
                ToastUtil.toastShortMessage(getString(R.string.forward_success));
            }

            @Override
            public void onError(String module, int errCode, String errMsg) {
                ToastUtil.toastShortMessage(errMsg);
            }
        });
        finish();
    }
}
