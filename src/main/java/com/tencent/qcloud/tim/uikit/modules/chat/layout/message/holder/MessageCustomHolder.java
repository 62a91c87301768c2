package com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder;

import android.view.View;
import android.widget.FrameLayout;

import com.tencent.qcloud.tim.uikit.R;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

/**
 * The row of a custom message: its controller draws the content into the bubble.
 */
public class MessageCustomHolder extends MessageBaseHolder implements ICustomMessageViewGroup {

    protected FrameLayout msgContentFrame;

    public MessageCustomHolder(View itemView) {
        super(itemView);
        msgContentFrame = itemView.findViewById(R.id.msg_content_fl);
    }

    @Override
    public void layoutViews(MessageInfo msg, int position) {
    }

    @Override
    public void addMessageContentView(View view) {
        if (view != null && msgContentFrame != null) {
            msgContentFrame.removeAllViews();
            msgContentFrame.addView(view);
        }
    }
}
