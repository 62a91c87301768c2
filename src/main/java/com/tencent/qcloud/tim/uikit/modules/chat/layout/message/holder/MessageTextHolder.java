/*
 * Shows a text message in a chat row. The constructor places the text content layout in the
 * holder's variable area and keeps its TextView. layoutVariableViews applies the configured font
 * size, then passes the message's extra to FaceManager.handlerEmojiText.
 */
package com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder;

import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.tencent.qcloud.tim.uikit.R;
import com.tencent.qcloud.tim.uikit.component.face.FaceManager;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

/**
 * A text message (with emoji).
 */
public class MessageTextHolder extends MessageContentHolder {

    private final TextView msgBodyText;

    public MessageTextHolder(View itemView) {
        super(itemView);
        // The content layout goes into the variable area, and msg_body_tv must exist in it, or the
        // field is null.
        msgBodyText = setVariableLayout(R.layout.message_adapter_content_text).findViewById(R.id.msg_body_tv);
    }

    @Override
    public void layoutVariableViews(MessageInfo msg, int position) {
        // A size of 0 means none is configured, so the layout's own size stays; any other value is
        // applied in sp.
        if (properties.getChatContextFontSize() != 0) {
            msgBodyText.setTextSize(TypedValue.COMPLEX_UNIT_SP, properties.getChatContextFontSize());
        }
        // A null extra is shown as an empty string rather than failing on toString.
        FaceManager.handlerEmojiText(msgBodyText, msg.getExtra() == null ? "" : msg.getExtra().toString(), false);
    }
}
