/*
 * Singleton chat manager for one-to-one chats. A message belongs to the open chat only when it has
 * no group id and its user id equals the open chat's id.
 */
package com.tencent.qcloud.tim.uikit.modules.chat;

import android.text.TextUtils;

import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatManagerKit;

/**
 * The open one-to-one chat.
 */
public class C2CChatManagerKit extends ChatManagerKit {

    private static final C2CChatManagerKit sInstance = new C2CChatManagerKit();

    public static C2CChatManagerKit getInstance() {
        return sInstance;
    }

    @Override
    protected boolean isGroup() {
        return false;
    }

    @Override
    protected boolean isCurrentChat(V2TIMMessage msg) {
        // A message with a group id is rejected even when its user id matches, and nothing matches
        // while no chat is open.
        return mCurrentChatInfo != null && TextUtils.isEmpty(msg.getGroupID())
                && TextUtils.equals(msg.getUserID(), mCurrentChatInfo.getId());
    }
}
