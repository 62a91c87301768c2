/*
 * Singleton chat manager for group chats. A message belongs to the open chat when its group id
 * equals the open chat's id. It relays a group's dismissal to the one registered handler, but only
 * for the group currently open. Its sendMessage sends to any user or group and is what
 * AbsChatLayout uses to forward messages.
 */
package com.tencent.qcloud.tim.uikit.modules.chat;

import android.text.TextUtils;

import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMOfflinePushInfo;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatManagerKit;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;


/**
 * The open group chat, and sending to a group from anywhere.
 */
public class GroupChatManagerKit extends ChatManagerKit {

    private static final GroupChatManagerKit sInstance = new GroupChatManagerKit();

    /**
     * At most one handler is held; it is null when no view is listening.
     */
    private GroupNotifyHandler mGroupHandler;

    public static GroupChatManagerKit getInstance() {
        return sInstance;
    }

    /**
     * Told when the open group is dismissed.
     */
    public interface GroupNotifyHandler {
        void onGroupDismissed();
    }

    public void setGroupHandler(GroupNotifyHandler handler) {
        mGroupHandler = handler;
    }

    @Override
    protected boolean isGroup() {
        return true;
    }

    @Override
    protected boolean isCurrentChat(V2TIMMessage msg) {
        // Matches on group id only, and nothing matches while no chat is open.
        return mCurrentChatInfo != null && TextUtils.equals(msg.getGroupID(), mCurrentChatInfo.getId());
    }

    /**
     * Sends the message to a group (isGroup) or user with the given offline push.
     */
    public void sendMessage(String userId, MessageInfo message, V2TIMOfflinePushInfo pushInfo, String groupId,
                            boolean isGroup, boolean retry, IUIKitCallBack callBack) {
        // Only one target is passed: the group id for a group, the user id otherwise, and null for
        // the other. For example, isGroup true with userId u and groupId g sends to g.
        send(isGroup ? null : userId, message, pushInfo, isGroup ? groupId : null, retry, callBack);
    }

    public void notifyGroupDismissed(String groupId) {
        // Ignored for a group other than the open one, or when no handler is set.
        if (mCurrentChatInfo != null && TextUtils.equals(groupId, mCurrentChatInfo.getId()) && mGroupHandler != null) {
            mGroupHandler.onGroupDismissed();
        }
    }
}
