package com.tencent.qcloud.tim.uikit.modules.forward.message;

import android.view.View;

import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.MessageEmptyHolder;

/**
 * The frame of a row in a read-only message list (forwarded or looked-up messages).
 */
public abstract class ForwardMessageEmptyHolder extends MessageEmptyHolder {

    public ForwardMessageEmptyHolder(View itemView) {
        super(itemView);
    }
}
