/*
 * Shows or collapses the loading row at the top of the message list, following the flag the
 * adapter sets before each bind.
 */
package com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder;

import android.view.View;

import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

/**
 * The loading row above the messages, shown while older messages load.
 */
public class MessageHeaderHolder extends MessageBaseHolder {

    private boolean mLoading;

    public MessageHeaderHolder(View itemView) {
        super(itemView);
    }

    public void setLoadingStatus(boolean loading) {
        mLoading = loading;
    }

    @Override
    public void layoutViews(MessageInfo msg, int position) {
        rootView.setVisibility(mLoading ? View.VISIBLE : View.GONE);
        // A height of 0 makes the hidden row take no space.
        rootView.getLayoutParams().height = mLoading ? android.view.ViewGroup.LayoutParams.WRAP_CONTENT : 0;
    }
}
