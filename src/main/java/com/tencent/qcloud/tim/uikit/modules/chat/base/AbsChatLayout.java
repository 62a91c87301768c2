/*
 * Base chat screen view that inflates its children in init and leaves the choice of chat manager
 * to subclasses through getChatManager. initDefault must be called to wire the adapter, taps, long
 * presses, paging and the input bar; setChatInfo then selects the chat and loads the newest page.
 * Multi-select swaps the input bar for the forward bar. Forwarding picks a target from
 * ConversationManagerKit's list and sends through GroupChatManagerKit. Group-look screens feed
 * messages in through loadChatMessagesObserve and a GroupMsgListener instead.
 */
package com.tencent.qcloud.tim.uikit.modules.chat.base;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.alibaba.android.arouter.launcher.ARouter;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tim.uikit.R;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.tencent.qcloud.tim.uikit.component.AudioLiveNoticeLayout;
import com.tencent.qcloud.tim.uikit.component.NoticeLayout;
import com.tencent.qcloud.tim.uikit.component.TitleBarLayout;
import com.tencent.qcloud.tim.uikit.component.action.PopDialogAdapter;
import com.tencent.qcloud.tim.uikit.component.action.PopMenuAction;
import com.tencent.qcloud.tim.uikit.component.pagersnap.PhotoPagerActivity;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.input.InputLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.MessageLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.MessageListAdapter;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationManagerKit;
import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil;
import com.tencent.qcloud.tim.uikit.utils.PopWindowUtil;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The chat: title bar, notice bars, the message list and the input bar. Long-pressing a message
 * offers copy, delete, revoke (own messages), multi-select (then forward one by one or merged,
 * or delete) and the screen's own actions.
 */
public abstract class AbsChatLayout extends LinearLayout {

    /**
     * Own messages can be revoked within this many seconds.
     */
    private static final long REVOKE_LIMIT = 2 * 60;

    /**
     * Created by initDefault, so startMultiSelect, resetForwardState and showForwardDialog must
     * only run after it.
     */
    public MessageListAdapter mAdapter;
    /**
     * The forward mode picked: 0 one by one, 1 merged.
     */
    public int forward;

    /**
     * The open chat. It is set by setChatInfoObserve and read when media is opened.
     */
    protected ChatInfo mChatInfo;
    private TitleBarLayout mTitleBar;
    private NoticeLayout mNoticeLayout;
    private AudioLiveNoticeLayout mAudioLiveNoticeLayout;
    private MessageLayout mMessageLayout;
    private InputLayout mInputLayout;
    private View mForwardLayout;
    private GroupMsgListener mGroupMsgListener;
    /**
     * The last popup shown, kept so that a menu click or exitChat can dismiss it.
     */
    private PopupWindow mPopupWindow;
    /**
     * Actions from addPopAction. They are appended after the built-in actions in every menu.
     */
    private final List<PopMenuAction> mMorePopActions = new ArrayList<>();

    /**
     * Group look: the screen loads the older (top) and newer (bottom) pages itself.
     */
    public interface GroupMsgListener {
        void loadForward();

        void loadBackward();
    }

    public AbsChatLayout(Context context) {
        super(context);
        init();
    }

    public AbsChatLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * Inflates chat_layout into this view; every lookup below relies on the ids in that layout.
     */
    private void init() {
        setOrientation(VERTICAL);
        inflate(getContext(), R.layout.chat_layout, this);
        mTitleBar = findViewById(R.id.chat_title_bar);
        mNoticeLayout = findViewById(R.id.chat_notice_layout);
        mAudioLiveNoticeLayout = findViewById(R.id.chat_audio_live_notice);
        mMessageLayout = findViewById(R.id.chat_message_layout);
        mInputLayout = findViewById(R.id.chat_input_layout);
        mForwardLayout = findViewById(R.id.forward_layout);
    }

    /**
     * Called on every use rather than cached here, so a subclass's switch of manager takes effect
     * at once.
     */
    public abstract ChatManagerKit getChatManager();

    public void initDefault() {
        // resetForwardState installs this same listener class again, undoing the one that
        // startMultiSelect puts on the back area.
        mTitleBar.getLeftGroup().setOnClickListener(new AbsChatLayout$13(this));
        mAdapter = new MessageListAdapter();
        mMessageLayout.setAdapter(mAdapter);
        // One listener serves every tap kind on a row. A long press opens the menu, a tap opens
        // media, an avatar tap opens a profile, and a status icon tap resends.
        mMessageLayout.setOnItemClickListener(new MessageLayout.OnItemLongClickListener() {
            @Override
            public void onMessageLongClick(View view, int position, MessageInfo messageInfo, View textView) {
                showItemPopMenu(view, messageInfo);
            }

            @Override
            public void onMessageClick(View view, int position, MessageInfo messageInfo) {
                openMedia(messageInfo);
            }

            @Override
            public void onUserIconClick(View view, int position, MessageInfo messageInfo) {
                openProfile(messageInfo);
            }

            @Override
            public void onUserIconLongClick(View view, int position, MessageInfo messageInfo) {
            }

            @Override
            public void onStatusImageClick(View view, int position, MessageInfo messageInfo) {
                // Sends the same message again with retry set to true.
                sendMessage(messageInfo, true);
            }

            @Override
            public void onAudioConvertToWord(View view, int position, MessageInfo messageInfo) {
            }

            @Override
            public void onAudioRepeat(View view, int position, MessageInfo messageInfo) {
            }
        });
        // With a group-look listener, the screen pages in both directions itself. Without one,
        // only reaching the top loads older history, and reaching the bottom does nothing.
        mMessageLayout.setLoadMoreMessageHandler(type -> {
            if (mGroupMsgListener != null) {
                if (type == MessageLayout.DATA_CHANGE_TYPE_LOAD_TOP) {
                    mGroupMsgListener.loadForward();
                } else {
                    mGroupMsgListener.loadBackward();
                }
            } else if (type == MessageLayout.DATA_CHANGE_TYPE_LOAD_TOP) {
                loadMessages();
            }
        });
        // Messages from the input bar are sent as new ones, with retry false.
        mInputLayout.setMessageHandler(msg -> sendMessage(msg, false));
        findViewById(R.id.forward_mask).setOnClickListener(new AbsChatLayout$21(this));
    }

    /**
     * Opens the chat and loads its latest messages.
     */
    public void setChatInfo(ChatInfo chatInfo) {
        // The chat is set first so that loadMessages works against the new chat's manager and
        // provider.
        setChatInfoObserve(chatInfo);
        loadMessages();
    }

    /**
     * Opens the chat without loading messages (the screen hands them in).
     */
    public void setChatInfoObserve(ChatInfo chatInfo) {
        mChatInfo = chatInfo;
        mTitleBar.setTitle(chatInfo.getChatName(), com.tencent.qcloud.tim.uikit.base.ITitleBarLayout.POSITION.MIDDLE);
        getChatManager().setCurrentChatInfo(chatInfo);
    }

    /**
     * Binds the manager's provider to the adapter once. It is skipped when the provider already
     * has an adapter or initDefault has not run.
     */
    private void attachAdapter() {
        ChatProvider provider = getChatManager().getCurrentProvider();
        if (provider != null && provider.getAdapter() == null && mAdapter != null) {
            mAdapter.setProvider(provider);
        }
    }

    public void loadMessages() {
        loadMessages(null);
    }

    /**
     * Loads the page before the oldest message shown (the newest page at first); done hears when
     * it is shown.
     */
    public void loadMessages(IUIKitCallBack done) {
        attachAdapter();
        ChatProvider provider = getChatManager().getCurrentProvider();
        // The oldest message shown is the first in the data source. A null value, for a missing
        // provider or an empty list, asks the manager for the newest page.
        MessageInfo oldest = provider == null || provider.getDataSource().isEmpty() ? null : provider.getDataSource().get(0);
        getChatManager().loadChatMessages(oldest, new IUIKitCallBack() {
            @Override
            public void onSuccess(Object data) {
                // Hides the loading row once the manager reports no more history.
                if (!getChatManager().hasMore() && mAdapter != null) {
                    mAdapter.hideLoading();
                }
                // Only the first page scrolls to the newest message; older pages keep the reading
                // position.
                if (oldest == null) {
                    mMessageLayout.scrollToEnd();
                }
                if (done != null) {
                    done.onSuccess(data);
                }
            }

            @Override
            public void onError(String module, int errCode, String errMsg) {
                // Errors only show a toast; done is not called.
                ToastUtil.toastLongMessage(errMsg);
            }
        });
    }

    /**
     * Group look: shows messages the screen got (newest first): type 0 as the first page, any
     * other type as an older page in front.
     */
    public void loadChatMessagesObserve(List<V2TIMMessage> msgs, V2TIMMessage lastMsg, int type) {
        attachAdapter();
        ChatProvider provider = getChatManager().getCurrentProvider();
        // Nothing is shown while the manager has no provider for the chat.
        if (provider == null) {
            return;
        }
        if (type == 0) {
            // A first page replaces whatever was shown before.
            provider.clear();
        }
        getChatManager().processGroupLookHistoryMsgs(msgs, mChatInfo, true, new IUIKitCallBack() {
            @Override
            public void onSuccess(Object data) {
                // Only the first page jumps to the newest message.
                if (type == 0) {
                    mMessageLayout.scrollToEnd();
                }
            }

            @Override
            public void onError(String module, int errCode, String errMsg) {
            }
        });
    }

    public void setGroupMsgListener(GroupMsgListener listener) {
        mGroupMsgListener = listener;
    }

    public void sendMessage(MessageInfo msg, boolean retry) {
        // On success it scrolls to the end so that the sent message is visible; on failure it only
        // shows a toast.
        getChatManager().sendMessage(msg, retry, new IUIKitCallBack() {
            @Override
            public void onSuccess(Object data) {
                mMessageLayout.scrollToEnd();
            }

            @Override
            public void onError(String module, int errCode, String errMsg) {
                ToastUtil.toastLongMessage(errMsg);
            }
        });
    }

    public TitleBarLayout getTitleBar() {
        return mTitleBar;
    }

    public NoticeLayout getNoticeLayout() {
        return mNoticeLayout;
    }

    public AudioLiveNoticeLayout getAudioLiveNoticeLayout() {
        return mAudioLiveNoticeLayout;
    }

    public MessageLayout getMessageLayout() {
        return mMessageLayout;
    }

    public InputLayout getInputLayout() {
        return mInputLayout;
    }

    /**
     * Adds an action of the screen's own to the long-press menu of messages; it is given the
     * position and the message.
     */
    public void addPopAction(PopMenuAction action) {
        mMorePopActions.add(action);
    }

    private void openMedia(MessageInfo msg) {
        if (msg.getMsgType() != MessageInfo.MSG_TYPE_IMAGE && msg.getMsgType() != MessageInfo.MSG_TYPE_VIDEO) {
            return;
        }
        Intent intent = new Intent(getContext(), PhotoPagerActivity.class);
        intent.putExtra("chatInfo", mChatInfo);
        intent.putExtra("msgInfoId", msg.getId());
        intent.putExtra("conversation_id", (mChatInfo.getType() == com.tencent.imsdk.v2.V2TIMConversation.V2TIM_GROUP ? "group_" : "c2c_") + mChatInfo.getId());
        intent.putExtra("msg_info_timmessage", msg.getTimMessage());
        intent.putExtra("type_image_audio", msg.getMsgType() == MessageInfo.MSG_TYPE_IMAGE ? "image" : "video");
        getContext().startActivity(intent);
    }

    private void openProfile(MessageInfo msg) {
        if (msg.isSelf() || TextUtils.isEmpty(msg.getFromUser())) {
            return;
        }
        ChatInfo info = new ChatInfo();
        info.setId(msg.getFromUser());
        V2TIMMessage tim = msg.getTimMessage();
        info.setChatName(tim == null ? msg.getFromUser() : !TextUtils.isEmpty(tim.getNameCard()) ? tim.getNameCard() : tim.getNickName());
        ARouter.getInstance().build("/msg/FriendProfileActivity").withSerializable("content", info).navigation();
    }

    private void showItemPopMenu(View view, final MessageInfo msg) {
        // Group-look chats get no long-press menu.
        if (getChatManager().getCurrentProvider() != null && getChatManager().getCurrentProvider().isGroupLook()) {
            return;
        }
        final List<PopMenuAction> actions = new ArrayList<>();
        // Copy is offered only for text messages. It copies the message's extra as plain text and
        // does nothing when the extra is null.
        if (msg.getMsgType() == MessageInfo.MSG_TYPE_TEXT) {
            actions.add(action(R.string.copy_action, (p, d) -> {
                ClipboardManager clipboard = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                if (clipboard != null && msg.getExtra() != null) {
                    clipboard.setPrimaryClip(ClipData.newPlainText("message", msg.getExtra().toString()));
                    ToastUtil.toastShortMessage(getContext().getString(R.string.copy_success_tip));
                }
            }));
        }
        actions.add(action(R.string.delete_action, (p, d) -> getChatManager().deleteMessage(msg)));
        // Revoke needs an own message that was sent successfully and is younger than REVOKE_LIMIT
        // by server time. For example, a message sent at 1000 with server time 1100 is 100 old,
        // which is below 120, so revoke is offered; at 1130 the age is 130 and it is not.
        if (msg.isSelf() && msg.getStatus() == MessageInfo.MSG_STATUS_SEND_SUCCESS
                && V2TIMManager.getInstance().getServerTime() - msg.getMsgTime() < REVOKE_LIMIT) {
            actions.add(action(R.string.revoke_action, (p, d) -> getChatManager().revokeMessage(msg)));
        }
        // Multi-select is always offered, and the screen's own actions come last.
        actions.add(action(R.string.titlebar_mutiselect, (p, d) -> startMultiSelect()));
        actions.addAll(mMorePopActions);
        View content = LayoutInflater.from(getContext()).inflate(R.layout.pop_menu_layout, null);
        ListView list = content.findViewById(R.id.pop_menu_list);
        PopDialogAdapter adapter = new PopDialogAdapter();
        list.setAdapter(adapter);
        adapter.setDataSource(actions);
        // The message's index in the provider's list, or -1 when there is no provider or the
        // message is not found. This value is handed to every action.
        final int position = getChatManager().getCurrentProvider() == null ? -1
                : getChatManager().getCurrentProvider().getDataSource().indexOf(msg);
        list.setOnItemClickListener((parent, v, index, id) -> {
            // The popup closes first, then the action at the clicked index runs. The index lines
            // up with actions because the adapter was given the same list.
            mPopupWindow.dismiss();
            actions.get(index).getActionClickListener().onActionClick(position, msg);
        });
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        // Shown at the row's on-screen position and kept in mPopupWindow for later dismissal.
        mPopupWindow = PopWindowUtil.popupWindow(content, this, location[0], location[1]);
    }

    private PopMenuAction action(int nameRes, com.tencent.qcloud.tim.uikit.component.action.PopActionClickListener listener) {
        PopMenuAction action = new PopMenuAction();
        action.setActionName(getContext().getString(nameRes));
        action.setActionClickListener(listener);
        return action;
    }

    private void startMultiSelect() {
        mAdapter.setShowMultiSelectCheckBox(true);
        mInputLayout.setVisibility(GONE);
        mForwardLayout.setVisibility(VISIBLE);
        // Saves the current middle title so that leaving multi-select can restore it; the cancel,
        // delete and back listeners receive it.
        CharSequence leftTitle = mTitleBar.getMiddleTitle().getText();
        findViewById(R.id.forward_cancel).setOnClickListener(new AbsChatLayout$14(this, leftTitle));
        findViewById(R.id.forward_btn).setOnClickListener(new AbsChatLayout$15(this));
        findViewById(R.id.delete_btn).setOnClickListener(new AbsChatLayout$17(this, leftTitle));
        mTitleBar.getLeftGroup().setOnClickListener(new AbsChatLayout$16(this, leftTitle));
    }

    /**
     * Leaves multi-select.
     */
    public void resetForwardState(String leftTitle) {
        // Undoes startMultiSelect: the checkboxes go away, the forward bar hides and the input bar
        // returns.
        mAdapter.setShowMultiSelectCheckBox(false);
        mForwardLayout.setVisibility(GONE);
        mInputLayout.setVisibility(VISIBLE);
        // An empty title keeps the current one, as when showForwardLimitDialog passes "".
        if (!TextUtils.isEmpty(leftTitle)) {
            mTitleBar.setTitle(leftTitle, com.tencent.qcloud.tim.uikit.base.ITitleBarLayout.POSITION.MIDDLE);
        }
        mTitleBar.getLeftGroup().setOnClickListener(new AbsChatLayout$13(this));
    }

    /**
     * Asks how the selected messages are forwarded: one by one, merged, or not.
     */
    public void showForwardDialog(boolean show) {
        List<MessageInfo> selected = mAdapter.getSelectedItem();
        // An empty selection always shows a hint toast and returns. Otherwise, a false show
        // returns silently.
        if (!show || selected.isEmpty()) {
            if (selected.isEmpty()) {
                ToastUtil.toastShortMessage(getContext().getString(R.string.please_select_message));
            }
            return;
        }
        Dialog dialog = new Dialog(getContext());
        View view = LayoutInflater.from(getContext()).inflate(R.layout.forward_dialog_layout, null);
        dialog.setContentView(view);
        view.findViewById(R.id.forward_one_by_one).setOnClickListener(new AbsChatLayout$18(this, selected, dialog));
        view.findViewById(R.id.forward_merge).setOnClickListener(new AbsChatLayout$19(this, selected, dialog));
        view.findViewById(R.id.forward_cancel_btn).setOnClickListener(new AbsChatLayout$20(this, dialog));
        // The dialog is pinned to the bottom of the screen when it has a window.
        if (dialog.getWindow() != null) {
            dialog.getWindow().setGravity(Gravity.BOTTOM);
        }
        dialog.show();
    }

    /**
     * More than 30 messages can only be forwarded merged.
     */
    public void showForwardLimitDialog(Dialog bottomDialog, List<MessageInfo> messageInfoList) {
        // Offers merged forwarding instead. Choosing it closes the bottom dialog, sets forward to
        // 1, opens the target picker and leaves multi-select. Cancel closes only this alert.
        new AlertDialog.Builder(getContext())
                .setMessage(R.string.forward_oneByOne_limit_number_tip)
                .setPositiveButton(R.string.forward_mode_merge, (d, w) -> {
                    bottomDialog.dismiss();
                    forward = 1;
                    startSelectForwardActivity(forward, messageInfoList);
                    resetForwardState("");
                })
                .setNegativeButton(R.string.cancel, null)
                .show();
    }

    /**
     * Whether the messages can be forwarded one by one: none of them is a voice message.
     */
    public boolean YnAutio(List<MessageInfo> messageInfoList) {
        // Stops at the first voice message, and an empty list gives true.
        for (MessageInfo info : messageInfoList) {
            if (info.getMsgType() == MessageInfo.MSG_TYPE_AUDIO) {
                return false;
            }
        }
        return true;
    }

    public void deleteMessageInfos(List<MessageInfo> messageInfoList) {
        // Iterates over a copy, so the loop is not disturbed if deleting changes the passed list.
        for (MessageInfo info : new ArrayList<>(messageInfoList)) {
            getChatManager().deleteMessage(info);
        }
    }

    /**
     * Lets the user pick the conversation to forward to, then sends the messages there (mode 0 one
     * by one, 1 merged into one record).
     */
    public void startSelectForwardActivity(final int mode, final List<MessageInfo> messageInfoList) {
        final List<ConversationInfo> targets = new ArrayList<>();
        // Targets are the plain (TYPE_COMMON) conversations from the conversation list, followed
        // by the folded groups.
        for (ConversationInfo info : ConversationManagerKit.getInstance().getProvider().getDataSource()) {
            if (info.getType() == ConversationInfo.TYPE_COMMON) {
                targets.add(info);
            }
        }
        targets.addAll(ConversationManagerKit.getInstance().getFoldGroup());
        // With no target, no dialog is shown and nothing is forwarded.
        if (targets.isEmpty()) {
            return;
        }
        String[] names = new String[targets.size()];
        for (int i = 0; i < targets.size(); i++) {
            names[i] = targets.get(i).getTitle();
        }
        // Copied now, so that later changes to the caller's list, such as a cleared selection, do
        // not change what is sent.
        final List<MessageInfo> msgs = new ArrayList<>(messageInfoList);
        new AlertDialog.Builder(getContext())
                .setTitle(R.string.forward_chats)
                .setItems(names, (d, which) -> forwardTo(targets.get(which), mode, msgs))
                .show();
    }

    private void forwardTo(ConversationInfo target, int mode, List<MessageInfo> msgs) {
        List<V2TIMMessage> forwards = new ArrayList<>();
        // Merged mode builds one merger message with abstract lines of the form "sender: extra",
        // where a null extra gives an empty text. For example, two texts from u1 give "u1: hi" and
        // "u1: ok". The chat-record string serves as both the title and the compatible text.
        if (mode == 1) {
            List<V2TIMMessage> originals = new ArrayList<>();
            List<String> abstracts = new ArrayList<>();
            for (MessageInfo info : msgs) {
                originals.add(info.getTimMessage());
                abstracts.add(info.getFromUser() + ": " + (info.getExtra() == null ? "" : info.getExtra()));
            }
            String title = getContext().getString(R.string.forward_chat_record);
            forwards.add(V2TIMManager.getMessageManager().createMergerMessage(originals, title, abstracts, title));
        } else {
            // One-by-one mode builds one forward message for each selected message, in list order.
            for (MessageInfo info : msgs) {
                forwards.add(V2TIMManager.getMessageManager().createForwardMessage(info.getTimMessage()));
            }
        }
        // An array so that the callbacks can count successes. The success toast appears only when
        // every forward succeeded; each failure shows its own error instead.
        final int[] sent = {0};
        for (V2TIMMessage msg : forwards) {
            MessageInfo info = MessageInfoUtil.createMessageInfo(msg);
            // Sent through the group manager, which chooses the group or the user id from
            // target.isGroup, with no offline push and no retry.
            com.tencent.qcloud.tim.uikit.modules.chat.GroupChatManagerKit.getInstance().sendMessage(target.getId(), info, null,
                    target.getId(), target.isGroup(), false, new IUIKitCallBack() {
                        @Override
                        public void onSuccess(Object data) {
                            if (++sent[0] == forwards.size()) {
                                ToastUtil.toastShortMessage(getContext().getString(R.string.forward_success));
                            }
                        }

                        @Override
                        public void onError(String module, int errCode, String errMsg) {
                            ToastUtil.toastLongMessage(errMsg);
                        }
                    });
        }
    }

    /**
     * The chat screen closes.
     */
    public void exitChat() {
        // The manager ends the chat first. The popup is then dismissed, but only when the context
        // is an Activity.
        getChatManager().destroyChat();
        if (getContext() instanceof Activity && mPopupWindow != null) {
            mPopupWindow.dismiss();
        }
    }
}
