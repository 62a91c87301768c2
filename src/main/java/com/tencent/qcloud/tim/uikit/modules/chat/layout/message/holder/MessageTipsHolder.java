/*
 * Shows a tip line in a chat row. The constructor puts the tips layout into the variable area.
 * layoutViews runs the base binding first, then sets the configured tip font size and the
 * message's extra as plain text.
 */
package com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder;

import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.tencent.qcloud.tim.uikit.R;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

/**
 * A line of text in the middle: a revoked message or a group tip.
 */
public class MessageTipsHolder extends MessageEmptyHolder {

    private final TextView mTips;

    public MessageTipsHolder(View itemView) {
        super(itemView);
        mTips = setVariableLayout(R.layout.message_adapter_content_tips).findViewById(R.id.chat_tips_tv);
    }

    @Override
    public void layoutViews(MessageInfo msg, int position) {
        super.layoutViews(msg, position);
        // 0 keeps the layout's text size; any other value is applied in sp.
        if (properties.getTipsMessageFontSize() != 0) {
            mTips.setTextSize(TypedValue.COMPLEX_UNIT_SP, properties.getTipsMessageFontSize());
        }
        // This is plain text with no FaceManager pass, and a null extra gives an empty line.
        mTips.setText(msg.getExtra() == null ? "" : msg.getExtra().toString());
    }
}
