package com.tencent.qcloud.tim.uikit.modules.chat.layout.message;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

/**
 * The chat's message list.
 */
public class MessageLayout extends MessageLayoutUI {

    public MessageLayout(Context context) {
        super(context);
    }

    public MessageLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MessageLayout(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Taps and long presses on a message row: the bubble, the avatars, the failed-send mark and the
     * voice controls.
     */
    public interface OnItemLongClickListener {
        void onMessageLongClick(View view, int position, MessageInfo messageInfo, View textView);

        void onMessageClick(View view, int position, MessageInfo messageInfo);

        void onUserIconClick(View view, int position, MessageInfo messageInfo);

        void onUserIconLongClick(View view, int position, MessageInfo messageInfo);

        void onStatusImageClick(View view, int position, MessageInfo messageInfo);

        void onAudioConvertToWord(View view, int position, MessageInfo messageInfo);

        void onAudioRepeat(View view, int position, MessageInfo messageInfo);
    }
}
