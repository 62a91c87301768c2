/*
 * Keeps one open chat at a time. setCurrentChatInfo resets the paging and permission state,
 * creates a fresh ChatProvider and registers the SDK message listener, and destroyChat unregisters
 * the listener and drops both. History pages, incoming, sent, revoked and deleted messages all end
 * up in the current provider, which redraws the list. Subclasses decide through isGroup whether
 * group or C2C SDK calls are used, and through isCurrentChat which incoming messages belong here.
 * Callbacks check that a provider is still set before touching it, and history results are also
 * checked against the provider that made the request.
 */
package com.tencent.qcloud.tim.uikit.modules.chat.base;

import android.text.TextUtils;

import com.tencent.imsdk.v2.V2TIMAdvancedMsgListener;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMMessageManager;
import com.tencent.imsdk.v2.V2TIMMessageReceipt;
import com.tencent.imsdk.v2.V2TIMOfflinePushInfo;
import com.tencent.imsdk.v2.V2TIMSendCallback;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tim.uikit.R;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil;
import com.tencent.qcloud.tim.uikit.utils.TUIKitLog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The open chat: its messages (history pages, new, sent, revoked, read), sending, and whether a
 * one-to-one chat may send (the private chat permission from the server: "0" may).
 */
public abstract class ChatManagerKit {

    private static final String TAG = "ChatManagerKit";
    /**
     * Size of one history page; a page shorter than this means there is no older history.
     */
    protected static final int PAGE = 20;
    private static final String PERMITTED = "0";

    protected ChatInfo mCurrentChatInfo;
    protected ChatProvider mCurrentProvider;
    /**
     * Starts permitted and is reset to permitted for each new chat, so a chat refuses sending only
     * after setPrivatePermission stores some other non-empty value.
     */
    private String mPrivatePermission = PERMITTED;
    /**
     * mIsLoading blocks overlapping history requests; mHasMore turns false after a short page and
     * stops further loads until the next chat is opened.
     */
    private boolean mIsLoading;
    private boolean mHasMore = true;

    /**
     * A single listener instance, so that destroyChat removes the same object that
     * setCurrentChatInfo added.
     */
    private final V2TIMAdvancedMsgListener mMsgListener = new V2TIMAdvancedMsgListener() {
        @Override
        public void onRecvNewMessage(V2TIMMessage msg) {
            // Only messages the subclass accepts for this chat are shown; because the chat is
            // open, each of them also marks the chat read.
            if (isCurrentChat(msg)) {
                addMessage(msg);
                markRead();
            }
        }

        @Override
        public void onRecvC2CReadReceipt(List<V2TIMMessageReceipt> receiptList) {
            // Read receipts are handled only in an open one-to-one chat.
            if (mCurrentProvider == null || mCurrentChatInfo == null || isGroup()) {
                return;
            }
            // A receipt list may cover several peers, and it is acted on only if one receipt comes
            // from this chat's peer.
            boolean fromPeer = false;
            for (V2TIMMessageReceipt receipt : receiptList) {
                if (TextUtils.equals(receipt.getUserID(), mCurrentChatInfo.getId())) {
                    fromPeer = true;
                }
            }
            if (!fromPeer) {
                return;
            }
            // Flags every one of the user's own messages that is still unread as read, then
            // redraws the list once.
            for (MessageInfo info : mCurrentProvider.getDataSource()) {
                if (info.isSelf() && !info.isPeerRead()) {
                    info.setPeerRead(true);
                }
            }
            if (mCurrentProvider.getAdapter() != null) {
                mCurrentProvider.getAdapter().notifyDataSourceChanged();
            }
        }

        @Override
        public void onRecvMessageRevoked(String msgID) {
            if (mCurrentProvider == null) {
                return;
            }
            // The revoked message is found by id; if it is not in the loaded list, nothing
            // changes.
            MessageInfo info = mCurrentProvider.findById(msgID);
            if (info != null) {
                info.setStatus(MessageInfo.MSG_STATUS_REVOKE);
                info.setMsgType(MessageInfo.MSG_TYPE_TIPS);
                mCurrentProvider.updateMessageInfo(info);
            }
        }
    };

    protected abstract boolean isGroup();

    protected abstract boolean isCurrentChat(V2TIMMessage msg);

    public void setCurrentChatInfo(ChatInfo info) {
        // The new provider object makes pending history callbacks from the previous chat see a
        // provider mismatch and discard their result.
        destroyChat();
        mCurrentChatInfo = info;
        mCurrentProvider = new ChatProvider();
        mPrivatePermission = PERMITTED;
        mHasMore = true;
        mIsLoading = false;
        V2TIMManager.getMessageManager().addAdvancedMsgListener(mMsgListener);
    }

    public ChatInfo getCurrentChatInfo() {
        return mCurrentChatInfo;
    }

    public ChatProvider getCurrentProvider() {
        return mCurrentProvider;
    }

    public void setPrivatePermission(String permission) {
        mPrivatePermission = permission;
    }

    /**
     * Whether the user may send here: groups always, one-to-one chats with permission "0".
     */
    public boolean canSend() {
        // An empty or null permission also counts as permitted. For example, "1" gives false in a
        // C2C chat and true in a group.
        return isGroup() || TextUtils.isEmpty(mPrivatePermission) || PERMITTED.equals(mPrivatePermission);
    }

    public boolean isLoading() {
        return mIsLoading;
    }

    public boolean hasMore() {
        return mHasMore;
    }

    /**
     * Loads the page of history older than lastMessage (null: the newest page) in front of the list.
     */
    public void loadChatMessages(MessageInfo lastMessage, final IUIKitCallBack callBack) {
        // When there is no chat, a load is already running, or nothing older remains, this reports
        // success with null and not an error.
        if (mCurrentChatInfo == null || mIsLoading || !mHasMore) {
            if (callBack != null) {
                callBack.onSuccess(null);
            }
            return;
        }
        mIsLoading = true;
        // The provider is captured so that the callback can tell whether the chat was switched or
        // closed while the request was running.
        final ChatProvider provider = mCurrentProvider;
        V2TIMMessage last = lastMessage == null ? null : lastMessage.getTimMessage();
        V2TIMValueCallback<List<V2TIMMessage>> cb = new V2TIMValueCallback<List<V2TIMMessage>>() {
            @Override
            public void onSuccess(List<V2TIMMessage> msgs) {
                // The result belongs to a chat that is no longer open, so it is dropped;
                // setCurrentChatInfo has already reset the flags for the new chat.
                if (provider != mCurrentProvider) {
                    if (callBack != null) {
                        callBack.onSuccess(null);
                    }
                    return;
                }
                mIsLoading = false;
                // Counts the raw SDK list, before any conversion is skipped. 20 messages leaves
                // hasMore true and 7 makes it false; a page of exactly 20 with nothing older sets
                // it false on the next, empty, request.
                mHasMore = msgs.size() >= PAGE;
                // Reversed into the provider's oldest-first order before the page is placed in
                // front.
                List<V2TIMMessage> ordered = new ArrayList<>(msgs);
                Collections.reverse(ordered);
                if (mCurrentProvider != null) {
                    mCurrentProvider.addMessageList(toInfos(ordered), true);
                }
                // Only the first, newest page marks the chat read; loading older pages does not.
                if (last == null) {
                    markRead();
                }
                if (callBack != null) {
                    callBack.onSuccess(mCurrentProvider);
                }
            }

            @Override
            public void onError(int code, String desc) {
                mIsLoading = false;
                TUIKitLog.e(TAG, "loadChatMessages failed: " + code + " " + desc);
                if (callBack != null) {
                    callBack.onError(TAG, code, desc);
                }
            }
        };
        // One callback serves both kinds of chat; last is the anchor, and the page holds the
        // messages older than it.
        if (isGroup()) {
            V2TIMManager.getMessageManager().getGroupHistoryMessageList(mCurrentChatInfo.getId(), PAGE, last, cb);
        } else {
            V2TIMManager.getMessageManager().getC2CHistoryMessageList(mCurrentChatInfo.getId(), PAGE, last, cb);
        }
    }

    /**
     * Messages that MessageInfoUtil cannot convert (null) are dropped, so the result can be
     * shorter than the input.
     */
    protected static List<MessageInfo> toInfos(List<V2TIMMessage> msgs) {
        List<MessageInfo> infos = new ArrayList<>();
        for (V2TIMMessage msg : msgs) {
            MessageInfo info = MessageInfoUtil.createMessageInfo(msg);
            if (info != null) {
                infos.add(info);
            }
        }
        return infos;
    }

    /**
     * Goes through addMessageInfo, which replaces an entry with the same id instead of adding a
     * duplicate.
     */
    protected void addMessage(V2TIMMessage msg) {
        MessageInfo info = MessageInfoUtil.createMessageInfo(msg);
        if (info != null && mCurrentProvider != null) {
            mCurrentProvider.addMessageInfo(info);
        }
    }

    /**
     * The result is not used beyond logging a failure, and nothing is retried.
     */
    private void markRead() {
        if (mCurrentChatInfo == null) {
            return;
        }
        V2TIMCallback cb = new V2TIMCallback() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onError(int code, String desc) {
                TUIKitLog.w(TAG, "mark read failed: " + code + " " + desc);
            }
        };
        if (isGroup()) {
            V2TIMManager.getMessageManager().markGroupMessageAsRead(mCurrentChatInfo.getId(), cb);
        } else {
            V2TIMManager.getMessageManager().markC2CMessageAsRead(mCurrentChatInfo.getId(), cb);
        }
    }

    /**
     * Sends the message to the open chat (retry: a failed message sent again) and shows it.
     */
    public void sendMessage(final MessageInfo message, boolean retry, final IUIKitCallBack callBack) {
        // With no chat or no message, this returns without calling back.
        if (mCurrentChatInfo == null || message == null) {
            return;
        }
        // A refusal is reported as code -1 with the localized text, and the message is never added
        // to the list.
        if (!canSend()) {
            if (callBack != null) {
                callBack.onError(TAG, -1, TUIKit.getAppContext().getString(R.string.chat_not_friend));
            }
            return;
        }
        // Exactly one of receiver and groupId is set, chosen by isGroup.
        String receiver = isGroup() ? null : mCurrentChatInfo.getId();
        String groupId = isGroup() ? mCurrentChatInfo.getId() : null;
        send(receiver, message, null, groupId, retry, callBack);
    }

    protected void send(String receiver, final MessageInfo message, V2TIMOfflinePushInfo pushInfo, String groupId,
                        boolean retry, final IUIKitCallBack callBack) {
        // Marked as sending before the SDK call, so the row shows that state when it is added
        // below.
        message.setStatus(MessageInfo.MSG_STATUS_SENDING);
        V2TIMMessage timMessage = message.getTimMessage();
        // The id returned right away becomes the message's id; the callbacks' isShown lookups and
        // the later replacement find the row by that id.
        String msgId = V2TIMManager.getMessageManager().sendMessage(timMessage, receiver, groupId,
                V2TIMMessageManager.V2TIM_PRIORITY_DEFAULT, false, pushInfo, new V2TIMSendCallback<V2TIMMessage>() {
                    @Override
                    public void onProgress(int progress) {
                    }

                    @Override
                    public void onSuccess(V2TIMMessage v2TIMMessage) {
                        // The sent message is rebuilt from the SDK result. It keeps the local file
                        // uri, and the local path when the rebuilt one has none, so the row can
                        // still show the local media.
                        MessageInfo sent = MessageInfoUtil.createMessageInfo(v2TIMMessage);
                        if (sent != null) {
                            sent.setDataUri(message.getDataUri());
                            if (TextUtils.isEmpty(sent.getDataPath())) {
                                sent.setDataPath(message.getDataPath());
                            }
                            // Only if the original row is still listed is it swapped for the sent
                            // one. The new row is appended, so it moves to the end of the list.
                            if (mCurrentProvider != null && isShown(message)) {
                                mCurrentProvider.remove(message);
                                mCurrentProvider.addMessageInfo(sent);
                            }
                        }
                        if (callBack != null) {
                            callBack.onSuccess(sent);
                        }
                    }

                    @Override
                    public void onError(int code, String desc) {
                        // The row is marked as failed; sending again later passes retry true, so
                        // the row is reused and not duplicated.
                        message.setStatus(MessageInfo.MSG_STATUS_SEND_FAIL);
                        if (mCurrentProvider != null && isShown(message)) {
                            mCurrentProvider.updateMessageInfo(message);
                        }
                        if (callBack != null) {
                            callBack.onError(TAG, code, desc);
                        }
                    }
                });
        if (msgId != null) {
            message.setId(msgId);
        }
        // A retry already has its row. A message sent to some other receiver or group through send
        // is not shown in this chat.
        if (!retry && mCurrentProvider != null && isShownChat(receiver, groupId)) {
            mCurrentProvider.addMessageInfo(message);
        }
    }

    /**
     * Matches by id; ChatProvider never finds a message whose id is empty.
     */
    private boolean isShown(MessageInfo message) {
        return mCurrentProvider.findById(message.getId()) != null;
    }

    private boolean isShownChat(String receiver, String groupId) {
        return mCurrentChatInfo != null && (TextUtils.equals(mCurrentChatInfo.getId(), receiver)
                || TextUtils.equals(mCurrentChatInfo.getId(), groupId));
    }

    public void revokeMessage(final MessageInfo messageInfo) {
        // On success the row becomes a tips row with the "you revoked" text; on failure the row
        // stays unchanged and only a log entry is written.
        V2TIMManager.getMessageManager().revokeMessage(messageInfo.getTimMessage(), new V2TIMCallback() {
            @Override
            public void onSuccess() {
                messageInfo.setStatus(MessageInfo.MSG_STATUS_REVOKE);
                messageInfo.setMsgType(MessageInfo.MSG_TYPE_TIPS);
                messageInfo.setExtra(TUIKit.getAppContext().getString(R.string.revoke_tips_you));
                if (mCurrentProvider != null) {
                    mCurrentProvider.updateMessageInfo(messageInfo);
                }
            }

            @Override
            public void onError(int code, String desc) {
                TUIKitLog.e(TAG, "revoke failed: " + code + " " + desc);
            }
        });
    }

    public void deleteMessage(final MessageInfo messageInfo) {
        // Only the local copy is deleted, and the row is removed only after the SDK reports
        // success.
        V2TIMManager.getMessageManager().deleteMessageFromLocalStorage(messageInfo.getTimMessage(), new V2TIMCallback() {
            @Override
            public void onSuccess() {
                if (mCurrentProvider != null) {
                    mCurrentProvider.remove(messageInfo);
                }
            }

            @Override
            public void onError(int code, String desc) {
                TUIKitLog.e(TAG, "delete failed: " + code + " " + desc);
            }
        });
    }

    /**
     * Group look (a group's server history, read only): a newer message at the end.
     */
    public void addGroupLookMessage(V2TIMMessage msg) {
        addMessage(msg);
    }

    /**
     * Group look: older messages (newest first) in front, or newer ones (oldest first) behind.
     */
    public void processGroupLookHistoryMsgs(List<V2TIMMessage> msgs, ChatInfo chatInfo, boolean front, IUIKitCallBack callBack) {
        // callBack is required here, since both paths call it without a null check.
        if (mCurrentProvider == null) {
            callBack.onError(TAG, -1, "no chat");
            return;
        }
        List<MessageInfo> infos = toInfos(msgs);
        // Example: [m5, m4, m3] becomes [m3, m4, m5] and goes in front of m6; a page added behind
        // is used in the order given.
        if (front) {
            Collections.reverse(infos);
        }
        mCurrentProvider.addMessageList(infos, front);
        callBack.onSuccess(mCurrentProvider);
    }

    /**
     * The chat screen closes.
     */
    public void destroyChat() {
        // Callbacks still pending after this see a null provider and skip all list updates.
        V2TIMManager.getMessageManager().removeAdvancedMsgListener(mMsgListener);
        mCurrentChatInfo = null;
        mCurrentProvider = null;
    }

    protected static boolean isC2CConversation(ChatInfo info) {
        // A null info counts as not C2C.
        return info != null && info.getType() == V2TIMConversation.V2TIM_C2C;
    }
}
