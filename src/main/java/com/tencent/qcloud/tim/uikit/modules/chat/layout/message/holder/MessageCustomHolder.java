package com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder;

import android.view.View;
import android.widget.TextView;

import com.tencent.qcloud.tim.uikit.R;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

/**
 * The row of a custom message: a registered controller draws it into the bubble
 * (addMessageContentView); without one its text shows.
 */
public class MessageCustomHolder extends MessageContentHolder implements ICustomMessageViewGroup {

    public MessageCustomHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void layoutVariableViews(MessageInfo msg, int position) {
        TextView text = setVariableLayout(R.layout.message_adapter_content_text).findViewById(R.id.msg_body_tv);
        text.setText(msg.getExtra() == null ? "" : msg.getExtra().toString());
    }

    @Override
    public void addMessageContentView(View view) {
        if (view != null && msgContentFrame != null) {
            msgContentFrame.removeAllViews();
            msgContentFrame.addView(view);
        }
    }
}
