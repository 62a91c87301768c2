/*
 * Chat view that chooses the group or the one-to-one manager singleton from the chat type set on
 * it. For group chats, it registers a handler on the shared GroupChatManagerKit that toasts and
 * closes the hosting activity when the group is dismissed. mGroupHandlerSet tracks that handler.
 * It is cleared on detach and set again on reattach, and it is cleared when the view switches to a
 * one-to-one chat.
 */
package com.tencent.qcloud.tim.uikit.modules.chat;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;

import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.qcloud.tim.uikit.R;
import com.tencent.qcloud.tim.uikit.modules.chat.base.AbsChatLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatManagerKit;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;

/**
 * The chat of a user or a group.
 */
public class ChatLayout extends AbsChatLayout {

    /**
     * One-to-one until setChatInfoObserve chooses otherwise.
     */
    private ChatManagerKit mChatManager = C2CChatManagerKit.getInstance();

    private boolean mGroupHandlerSet;

    public ChatLayout(Context context) {
        super(context);
    }

    public ChatLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setChatInfoObserve(ChatInfo chatInfo) {
        if (chatInfo.getType() == V2TIMConversation.V2TIM_GROUP) {
            GroupChatManagerKit groupChatManager = GroupChatManagerKit.getInstance();
            registerGroupHandler();
            mGroupHandlerSet = true;
            mChatManager = groupChatManager;
        } else {
            if (mGroupHandlerSet) {
                // Clears the shared handler only if this view set it. This stops the group manager
                // from calling back into a view that now shows a one-to-one chat.
                GroupChatManagerKit.getInstance().setGroupHandler(null);
                mGroupHandlerSet = false;
            }
            mChatManager = C2CChatManagerKit.getInstance();
        }
        // Called last because the base method calls getChatManager, which must already return the
        // manager chosen above.
        super.setChatInfoObserve(chatInfo);
    }

    private void registerGroupHandler() {
        // The shared manager holds a single handler, so a registration by another view replaces
        // this one.
        GroupChatManagerKit.getInstance().setGroupHandler(() -> {
            ToastUtil.toastLongMessage(getContext().getString(R.string.group_dismissed));
            // The activity is finished only when the view's context is an Activity; otherwise just
            // the toast shows.
            if (getContext() instanceof Activity) {
                ((Activity) getContext()).finish();
            }
        });
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mGroupHandlerSet) {
            // Restores the handler that was removed on detach.
            registerGroupHandler();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (mGroupHandlerSet) {
            // Drops the handler so that the singleton holds no reference to a detached view.
            GroupChatManagerKit.getInstance().setGroupHandler(null);
        }
    }

    @Override
    public ChatManagerKit getChatManager() {
        return mChatManager;
    }
}
