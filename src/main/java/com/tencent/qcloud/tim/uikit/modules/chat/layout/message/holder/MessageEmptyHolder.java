/*
 * Gives every message row its content frame and a time line. The time shows above a message when
 * it starts the chat or comes at least five minutes after the previous one. Subclasses swap the
 * frame's content with setVariableLayout and call layoutViews here before doing their own layout.
 */
package com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder;

import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.tencent.qcloud.tim.uikit.R;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.utils.DateTimeUtil;

import java.util.Date;

/**
 * A message row's frame: the time above it (for the first message and after five minutes
 * without messages) and the content area.
 */
public abstract class MessageEmptyHolder extends MessageBaseHolder {

    /**
     * In seconds, as getMsgTime is: 300.
     */
    private static final long TIME_GAP = 5 * 60;

    public TextView chatTimeText;
    public FrameLayout msgContentFrame;
    public View rightGroupLayout;

    public MessageEmptyHolder(View itemView) {
        super(itemView);
        chatTimeText = itemView.findViewById(R.id.chat_time_tv);
        msgContentFrame = itemView.findViewById(R.id.msg_content_fl);
        rightGroupLayout = itemView.findViewById(R.id.right_group_layout);
    }

    /**
     * Puts the given content layout into the content area.
     */
    protected View setVariableLayout(int resId) {
        msgContentFrame.removeAllViews();
        // With the frame as root, the layout is added to the frame and the frame itself is
        // returned, so callers look up the new views through it.
        return View.inflate(rootView.getContext(), resId, msgContentFrame);
    }

    @Override
    public void layoutViews(MessageInfo msg, int position) {
        if (chatTimeText == null) {
            return;
        }
        if (properties.getChatTimeFontSize() != 0) {
            chatTimeText.setTextSize(TypedValue.COMPLEX_UNIT_SP, properties.getChatTimeFontSize());
        }
        // For the first message, at position 1, this asks for position 0 and gets null, so the
        // time shows.
        MessageInfo previous = mAdapter == null ? null : mAdapter.getItem(position - 1);
        // With the previous message at 1000 and this one at 1300 the gap is 300 and the time
        // shows; at 1299 it does not.
        if (previous == null || msg.getMsgTime() - previous.getMsgTime() >= TIME_GAP) {
            chatTimeText.setVisibility(View.VISIBLE);
            chatTimeText.setText(DateTimeUtil.getTimeFormatText(new Date(msg.getMsgTime() * 1000)));
        } else {
            chatTimeText.setVisibility(View.GONE);
        }
    }

    /**
     * The row is dropped.
     */
    public void onDestroy() {
    }
}
