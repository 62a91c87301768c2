package com.tencent.qcloud.tim.uikit.base;

import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMMessage;

import java.util.List;

/**
 * Events of the signed-in IM session that screens listen to (TUIKit.addIMEventListener).
 */
public abstract class IMEventListener {

    /**
     * A new message arrived.
     */
    public void onNewMessage(V2TIMMessage msg) {
    }

    /**
     * Conversations were added or changed.
     */
    public void onRefreshConversation(List<V2TIMConversation> conversations) {
    }
}
