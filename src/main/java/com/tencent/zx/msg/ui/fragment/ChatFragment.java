/*
 * Hosts a ChatLayout as the whole view and configures it from the ChatInfo argument. onViewCreated
 * loads messages, adds long-press and more-panel actions, hides input for ended groups, fetches
 * the group notice and registers a receiver for revoked messages. onResume restyles the layout
 * and, for groups, refreshes the audio call members. Pickers opened for a result come back in
 * onActivityResult as @-member or location results, and network calls run through RxJava.
 * onDestroyView unregisters the receiver, exits the chat and clears the disposables.
 */
package com.tencent.zx.msg.ui.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.liteav.ui.TRTCAudioCallActivity;
import com.tencent.qcloud.tim.tuikit.live.modules.liveroom.model.AudioCallGroupModel;
import com.tencent.qcloud.tim.tuikit.live.modules.liveroom.model.GroupLiveModel;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.tencent.qcloud.tim.uikit.component.action.PopMenuAction;
import com.tencent.qcloud.tim.uikit.login.ProfileManager;
import com.tencent.qcloud.tim.uikit.login.UserModel;
import com.tencent.qcloud.tim.uikit.modules.chat.ChatLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.GroupChatManagerKit;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatManagerKit;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.input.InputLayout;
import com.tencent.qcloud.tim.uikit.modules.group.info.GroupInfo;
import com.tencent.qcloud.tim.uikit.modules.group.info.LiveMessageInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil;
import com.tencent.zx.api.RetrofitManager;
import com.tencent.zx.api.dto.message.AudioGroupListBean;
import com.tencent.zx.api.dto.message.LiveMessageBean;
import com.tencent.zx.api.util.JsonUtils;
import com.tencent.zx.base.helper.CustomLocationMessage;
import com.tencent.zx.base.im.ChatLayoutHelper;
import com.tencent.zx.base.imagepicker.CustomSelectImagePresenter;
import com.tencent.zx.base.util.log.KLog;
import com.tencent.zx.base.view.dialog.TextMessageCopyDialog;
import com.tencent.zx.msg.R;
import com.tencent.zx.msg.entity.AddressBean;
import com.tencent.zx.msg.ui.view.GroupCallDialog;
import com.tencent.zx.res.http.RxAdapter;
import com.tencent.zx.res.util.ToastUtil;
import com.tencent.zx.res.view.dialog.CommonDialog;
import com.ypx.imagepicker.ImagePicker;
import com.ypx.imagepicker.bean.MimeType;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Random;
import java.util.Set;

import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * The conversation of ChatActivity: the message list and input of the chat in the "chatInfo"
 * argument. Groups also get the notice bar, the running audio call bar, pinning a message, live,
 * audio call, location and timed messages; an ended group ("groupEndFlag" "true") takes no input.
 */
public class ChatFragment extends Fragment {

    public static final String TAG = "ChatFragment";

    /**
     * Each request code counts only together with its own result code; any other pairing is
     * ignored in onActivityResult.
     */
    private static final int REQUEST_AT_MEMBER = 1;
    private static final int REQUEST_LOCATION = 2;
    private static final int RESULT_AT_MEMBER = 3;
    private static final int RESULT_LOCATION = 104;
    /**
     * Album selection cap: at most 9 images or videos per pick.
     */
    private static final int MAX_PICK = 9;

    public ChatLayout mChatLayout;
    public ChatInfo mChatInfo;
    /**
     * Rebuilt in place by keepAudioCallMembers on each fetch.
     */
    public List<UserModel> mAudioCallList = new ArrayList<>();
    /**
     * Subscriptions added here end in onDestroyView. clear rather than dispose keeps the container
     * usable if the view is created again.
     */
    public CompositeDisposable mCompositeDisposable = new CompositeDisposable();
    /**
     * Part of the "seen" key of the group notice (notice text + this value).
     */
    public long mLastTimeStamp;
    /**
     * Set by showCopyDialog. The revoke receiver compares copyMsgId with the revoked ID and checks
     * that this dialog is still showing.
     */
    public TextMessageCopyDialog copyDialog;
    public String copyMsgId;
    /**
     * startGroupCall reads this to choose between joining the running call and starting a new one.
     */
    public boolean mIsOnCalling;

    private MessageRevokedBroadcastReceiver mRevokedReceiver;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Built in code as the fragment's whole view, so mChatLayout is non-null from here on.
        mChatLayout = new ChatLayout(getActivity());
        return mChatLayout;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Missing arguments act like an empty bundle, which leaves mChatInfo null and ends setup
        // below.
        Bundle args = getArguments() == null ? new Bundle() : getArguments();
        mChatInfo = (ChatInfo) args.getSerializable("chatInfo");
        if (mChatInfo == null) {
            // Without chat info nothing is set up and no receiver is registered; onResume checks
            // the same null.
            return;
        }
        mChatLayout.initDefault();
        // ChatActivity's toolbar shows the title
        mChatLayout.getTitleBar().setVisibility(View.GONE);
        mChatLayout.setChatInfoObserve(mChatInfo);
        loadMessages(args.getBoolean("searchHistory"));
        initPopActions();
        initInputActions();
        // Only the exact string "true" hides input; any other value or a missing key keeps it.
        if ("true".equals(args.getString("groupEndFlag"))) {
            mChatLayout.getInputLayout().setVisibility(View.GONE);
        }
        if (isGroup()) {
            getGroupNotice();
        }
        mRevokedReceiver = new MessageRevokedBroadcastReceiver(this);
        // Not exported, so broadcasts from other apps are not delivered. onDestroyView unregisters
        // it.
        getActivity().registerReceiver(mRevokedReceiver, new IntentFilter("com.qgzx.reader.message_revoked"), Context.RECEIVER_NOT_EXPORTED);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mChatInfo == null) {
            return;
        }
        new ChatLayoutHelper(getActivity()).customizeChatLayout(mChatLayout);
        if (isGroup()) {
            // Fetched on every resume, so the member list is current again after the user returns
            // to the chat.
            getAudioCallMembers();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The null check covers a view set up without chat info, where nothing was registered.
        if (mRevokedReceiver != null && getActivity() != null) {
            getActivity().unregisterReceiver(mRevokedReceiver);
            mRevokedReceiver = null;
        }
        if (mChatLayout != null) {
            mChatLayout.exitChat();
        }
        // Disposes pending requests so their callbacks do not reach a view that is gone.
        mCompositeDisposable.clear();
    }

    private boolean isGroup() {
        // Every group-only step keys off this, so mChatInfo must be set before any of them runs.
        return mChatInfo.getType() == V2TIMConversation.V2TIM_GROUP;
    }

    public ChatManagerKit getChatManager() {
        // Null before onCreateView has built the layout.
        return mChatLayout == null ? null : mChatLayout.getChatManager();
    }

    /**
     * Loads the newest messages; from a history search the list then scrolls to the message found.
     */
    private void loadMessages(boolean searchHistory) {
        V2TIMMessage locate = mChatInfo.getLocateTimMessage();
        // A located message is used only when the chat was opened from a history search; otherwise
        // a plain load runs.
        if (!searchHistory || locate == null) {
            mChatLayout.loadMessages();
            return;
        }
        mChatLayout.loadMessages(new IUIKitCallBack() {
            @Override
            public void onSuccess(Object data) {
                List<MessageInfo> infos = getChatManager().getCurrentProvider().getDataSource();
                // Linear search of the loaded messages by ID. If the message is not among them, no
                // scroll happens.
                for (int i = 0; i < infos.size(); i++) {
                    if (TextUtils.equals(infos.get(i).getId(), locate.getMsgID())) {
                        // the list's first row is the loading header
                        mChatLayout.getMessageLayout().scrollToPosition(i + 1);
                        return;
                    }
                }
            }

            // Load errors are ignored and the list stays where the load left it.
            @Override
            public void onError(String module, int errCode, String errMsg) {
            }
        });
    }

    /**
     * The group notice in the notice bar, unless the user opened this one already.
     */
    private void getGroupNotice() {
        List<String> ids = new ArrayList<>();
        ids.add(mChatInfo.getId());
        V2TIMManager.getGroupManager().getGroupsInfo(ids, new ChatFragment$20(this, mChatInfo.getId()));
    }

    /**
     * The group's notice changed: the bar shows the new one.
     */
    public void updateGroupNotice() {
        // Public and callable from outside, so it first checks that setup has happened.
        if (mChatInfo == null || mChatLayout == null) {
            return;
        }
        List<String> ids = new ArrayList<>();
        ids.add(mChatInfo.getId());
        V2TIMManager.getGroupManager().getGroupsInfo(ids, new ChatFragment$17(this));
    }

    /**
     * The members of the group's running audio call: the call bar and the people a join meets.
     */
    private void getAudioCallMembers() {
        // doOnNext fills mAudioCallList before the subscriber sees the result.
        new AudioCallGroupModel().groupAudioList(mChatInfo.getGroupId())
                .compose(RxAdapter.resultTransformer(false))
                .doOnNext(this::keepAudioCallMembers)
                .subscribe(new ChatFragment$27(this));
    }

    private void keepAudioCallMembers(AudioGroupListBean bean) {
        // Cleared first so repeated fetches do not pile up members; a null member list leaves it
        // empty.
        mAudioCallList.clear();
        if (bean.getMembersData() == null) {
            return;
        }
        for (AudioGroupListBean.AudioGroupBean member : bean.getMembersData()) {
            UserModel model = new UserModel();
            model.userId = member.getUserId();
            model.userName = member.getUserName();
            model.userAvatar = member.getHeadImg();
            // Only ID, name and avatar are copied into each call model.
            mAudioCallList.add(model);
        }
    }

    /**
     * Own actions of the long-press menu: select text of a text message; pin a group message.
     */
    private void initPopActions() {
        PopMenuAction select = new PopMenuAction();
        select.setActionName(getString(R.string.msg_select_text));
        // Offered in every chat; showCopyDialog ignores non-text messages.
        select.setActionClickListener((position, data) -> showCopyDialog((MessageInfo) data));
        mChatLayout.addPopAction(select);
        // One-to-one chats stop here: pinning and read state are group-only actions.
        if (!isGroup()) {
            return;
        }
        PopMenuAction top = new PopMenuAction();
        top.setActionName(getString(R.string.group_set_top));
        top.setActionClickListener((position, data) -> createTopMessage((MessageInfo) data));
        mChatLayout.addPopAction(top);
        PopMenuAction readState = new PopMenuAction();
        readState.setActionName(getString(R.string.msg_read_state_action));
        readState.setActionClickListener((position, data) -> openReadState((MessageInfo) data));
        mChatLayout.addPopAction(readState);
    }

    /**
     * Who has read one of the user's own group messages and who has not.
     */
    private void openReadState(MessageInfo info) {
        // Other people's messages and messages without an SDK message are ignored without notice.
        if (!info.isSelf() || info.getTimMessage() == null) {
            return;
        }
        ARouter.getInstance().build("/msg/GroupMsgReadStateActivity")
                .withSerializable("v2_tim_message", info.getTimMessage())
                .withString("groupName", mChatInfo.getChatName())
                .navigation();
    }

    private void showCopyDialog(MessageInfo info) {
        // Only text messages that carry content open the dialog.
        if (info.getMsgType() != MessageInfo.MSG_TYPE_TEXT || info.getExtra() == null) {
            return;
        }
        // Remembered so that a revoke broadcast for this message can warn the user while the
        // selection is open.
        copyMsgId = info.getId();
        copyDialog = new TextMessageCopyDialog(getActivity(), info.getExtra().toString());
        copyDialog.show();
    }

    private void createTopMessage(MessageInfo info) {
        V2TIMMessage msg = info.getTimMessage();
        // Display name: name card, then nickname, then sender ID. Without an SDK message, the
        // sender ID is used directly.
        String showName = msg == null ? info.getFromUser()
                : !TextUtils.isEmpty(msg.getNameCard()) ? msg.getNameCard()
                : !TextUtils.isEmpty(msg.getNickName()) ? msg.getNickName() : info.getFromUser();
        // Missing content is sent as an empty MsgContent rather than left out.
        RetrofitManager.getMessageService().createTopMessage(JsonUtils.json(
                "GroupId", mChatInfo.getGroupId(),
                "MsgId", info.getId(),
                "MsgContent", info.getExtra() == null ? "" : info.getExtra().toString(),
                "UserId", info.getFromUser(),
                "ShowName", showName))
                .compose(RxAdapter.schedulersTransformer())
                .compose(RxAdapter.resultTransformer())
                .subscribe(new ChatFragment$6(this));
    }

    /**
     * The more panel: album for everyone; audio call, live, location and timed messages in groups.
     */
    private void initInputActions() {
        InputLayout input = mChatLayout.getInputLayout();
        input.addAction(new InputLayout.InputMoreAction(getString(R.string.msg_album), R.drawable.chat_more_album, v -> showAlbum()));
        // One-to-one chats get the album and a direct call, then return before the group actions.
        if (!isGroup()) {
            input.addAction(new InputLayout.InputMoreAction(getString(R.string.msg_audio_call), R.drawable.chat_more_call, v -> startC2CCall()));
            return;
        }
        input.addAction(new InputLayout.InputMoreAction(getString(R.string.msg_audio_call), R.drawable.chat_more_call, v -> startGroupCall()));
        input.addAction(new InputLayout.InputMoreAction(getString(R.string.msg_start_live), R.drawable.chat_more_live, v -> checkOngoingLive()));
        // Opened for a result with REQUEST_LOCATION, which onActivityResult matches to send the
        // picked place.
        input.addAction(new InputLayout.InputMoreAction(getString(R.string.msg_title_location), R.drawable.chat_more_location, v ->
                ARouter.getInstance().build("/msg/MapActivity").navigation(getActivity(), REQUEST_LOCATION)));
        input.addAction(new InputLayout.InputMoreAction(getString(R.string.msg_timed_msg), R.drawable.chat_more_timed, v ->
                ARouter.getInstance().build("/msg/TimedMsgActivity").withSerializable("chatInfo", mChatInfo).navigation()));
        // Opens the @-member picker for this group; the pick returns under REQUEST_AT_MEMBER.
        input.setStartActivityListener(() -> {
            GroupInfo groupInfo = new GroupInfo();
            groupInfo.setId(mChatInfo.getId());
            groupInfo.setGroupName(mChatInfo.getChatName());
            ARouter.getInstance().build("/msg/AtGroupMembersSelectActivity")
                    .withSerializable("group_info", groupInfo)
                    .navigation(getActivity(), REQUEST_AT_MEMBER);
        });
    }

    private void showAlbum() {
        Set<MimeType> types = new HashSet<>(MimeType.ofImage());
        // Images and videos together, up to MAX_PICK, without a camera entry.
        types.addAll(MimeType.ofVideo());
        ImagePicker.withMulti(new CustomSelectImagePresenter())
                .mimeTypes(types)
                .setMaxCount(MAX_PICK)
                .showCamera(false)
                .pick(getActivity(), new ChatFragment$24(this));
    }

    private void startC2CCall() {
        List<UserModel> models = new ArrayList<>();
        UserModel model = new UserModel();
        // The callee list holds the one peer, taken from the chat's ID and name.
        model.userId = mChatInfo.getId();
        model.userName = mChatInfo.getChatName();
        models.add(model);
        TRTCAudioCallActivity.startCallSomePeople(getActivity(), models, null);
    }

    /**
     * A running call of the group is joined; otherwise the user picks whom to call.
     */
    private void startGroupCall() {
        // With a call running, a dialog offers to join it; otherwise the member picker opens with
        // call_type 1 for this group.
        if (mIsOnCalling) {
            GroupCallDialog dialog = new GroupCallDialog(getActivity());
            dialog.setJoinListener(new ChatFragment$16(this, dialog));
            dialog.show();
            return;
        }
        ARouter.getInstance().build("/msg/GroupMembersSelectActivity")
                .withString("groupID", mChatInfo.getId())
                .withInt("call_type", 1)
                .navigation();
    }

    /**
     * Checks the ongoing lives first; the observer receives this group's ID.
     */
    private void checkOngoingLive() {
        new GroupLiveModel().onGoingLiveList()
                .compose(RxAdapter.resultTransformer(false))
                .subscribe(new ChatFragmentLiveObserver(this, mChatInfo.getId()));
    }

    /**
     * Starts a live in the group: the server records it, the group gets the live message and the
     * anchor screen opens.
     */
    public void startLive(String groupId) {
        // nextInt(Integer.MAX_VALUE - 1) gives 0 to 2147483645, so the ID lies between 1 and
        // 2147483646 and is never 0.
        String roomId = String.valueOf(new Random().nextInt(Integer.MAX_VALUE - 1) + 1);
        String title = mChatInfo.getChatName();
        UserModel self = ProfileManager.getInstance().getUserModel();
        // Category comes from the ID suffix: "x_mainAppointment" gives 1, "x_subAppointment" gives
        // 2, and any other ID gives 0.
        int category = mChatInfo.getId().endsWith("_mainAppointment") ? 1
                : mChatInfo.getId().endsWith("_subAppointment") ? 2 : 0;
        // The same random ID is passed for both room arguments, and the chat name for both title
        // arguments.
        new GroupLiveModel().createLive(mChatInfo.getGroupId(), 0, roomId, title, title, self.userId, 0, roomId, category)
                .compose(RxAdapter.resultTransformer(false))
                .subscribe(new Observer<LiveMessageBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mCompositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(LiveMessageBean bean) {
                        // The live message goes to the group before the anchor screen opens; both
                        // carry the server's biz ID.
                        sendLiveMessage(groupId, roomId, title, self, bean.getBizId());
                        com.tencent.qcloud.tim.uikit.utils.RouterHelper.toDefaultLiveAnchorActivity(groupId, false, title,
                                bean.getBizId(), roomId, title, roomId, bean.isRecord() ? 1 : 0);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any failure ends in a retry toast, and no live message is sent.
                        ToastUtil.showToast(getString(R.string.public_please_try_again));
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    private void sendLiveMessage(String groupId, String roomId, String title, UserModel self, String bizId) {
        LiveMessageInfo info = new LiveMessageInfo();
        info.version = 4;
        info.groupId = groupId;
        info.roomId = roomId;
        info.roomName = title;
        info.roomType = "liveRoom";
        info.roomCover = "";
        info.roomStatus = 1;
        info.anchorId = self.userId;
        info.anchorName = self.userName;
        info.bizId = bizId;
        // Serialized to JSON with Gson and sent into the current chat as a custom message.
        mChatLayout.sendMessage(MessageInfoUtil.buildCustomMessage(new Gson().toJson(info)), false);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Without result data or a layout there is nothing to apply.
        if (data == null || mChatLayout == null) {
            return;
        }
        if (requestCode == REQUEST_AT_MEMBER && resultCode == RESULT_AT_MEMBER) {
            // Inserts the picked member's name card and user ID into the input.
            mChatLayout.getInputLayout().updateInputText(data.getStringExtra("user_namecard_select"), data.getStringExtra("user_id_select"));
        } else if (requestCode == REQUEST_LOCATION && resultCode == RESULT_LOCATION) {
            AddressBean address = data.getParcelableExtra("send_location");
            // A result without the parcel sends nothing.
            if (address != null) {
                sendLocation(address);
            }
        }
    }

    private void sendLocation(AddressBean address) {
        CustomLocationMessage location = new CustomLocationMessage();
        location.site = address.title;
        location.detail = address.address;
        location.previewImg = address.bitmapUrl;
        // Without coordinates, lat and lon stay unset and only the texts and the preview go out.
        if (address.latLng != null) {
            location.lat = String.valueOf(address.latLng.latitude);
            location.lon = String.valueOf(address.latLng.longitude);
        }
        mChatLayout.sendMessage(MessageInfoUtil.buildCustomMessage(new Gson().toJson(location)), false);
    }

    /**
     * A voice message converted to mp3 is ready. No speech recognizer is part of this app's
     * services, so the converted file is only logged.
     */
    public void audioToText(String path) {
        KLog.d(TAG, "audioToText path=" + path);
    }

    /**
     * A message was revoked: if it is the one whose text the user is selecting, the user is told
     * and the selection closes.
     */
    public static class MessageRevokedBroadcastReceiver extends BroadcastReceiver {

        /**
         * Holds the fragment strongly; onDestroyView unregisters the receiver, which ends that
         * use.
         */
        public final ChatFragment chatFragment;

        public MessageRevokedBroadcastReceiver(ChatFragment chatFragment) {
            this.chatFragment = chatFragment;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            String msgId = intent.getStringExtra("mesgId");
            // Acts only when a copy dialog is open for exactly the revoked message; any other
            // revoke is ignored.
            if (chatFragment.copyMsgId == null || !TextUtils.equals(chatFragment.copyMsgId, msgId)
                    || chatFragment.copyDialog == null || !chatFragment.copyDialog.isShowing()) {
                return;
            }
            String nickname = intent.getStringExtra("nickname");
            // A missing nickname becomes an empty prefix before the tip text.
            new CommonDialog(chatFragment.getActivity(), (nickname == null ? "" : nickname) + chatFragment.getString(R.string.revoke_tips),
                    true, new MessageRevokedClickListener(this)).show();
        }
    }
}
