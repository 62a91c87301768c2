/*
 * Runs one call at a time for the signed-in user as a process-wide singleton. groupCall starts an
 * outgoing call by sending invite signals and entering the media room at once. Incoming signals
 * reach onSignal through the IM message listener and lead either to processInvite or to updates of
 * the running call. The call's state (invite id, inviter, invitees, answers and acceptances, room,
 * role) lives in fields that stopCall clears; every path that ends or replaces a call runs it. A
 * caller's 30-second timer, posted on the main thread, ends the call unless someone has accepted,
 * and listeners are told each event.
 */
package com.tencent.liteav.model;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.tencent.imsdk.v2.V2TIMAdvancedMsgListener;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMMessageManager;
import com.tencent.imsdk.v2.V2TIMOfflinePushInfo;
import com.tencent.imsdk.v2.V2TIMSendCallback;
import com.tencent.imsdk.v2.V2TIMSignalingInfo;
import com.tencent.liteav.AVCallManager;
import com.tencent.liteav.ui.TRTCAudioCallActivity;
import com.tencent.liteav.ui.TRTCVideoCallActivity;
import com.tencent.qcloud.tim.uikit.TUIKitImpl;
import com.tencent.qcloud.tim.uikit.login.ProfileManager;
import com.tencent.qcloud.tim.uikit.login.UserModel;
import com.tencent.qcloud.tim.uikit.modules.chat.base.OfflineMessageBean;
import com.tencent.qcloud.tim.uikit.modules.chat.base.OfflineMessageContainerBean;
import com.tencent.qcloud.tim.uikit.utils.TUIKitConstants;
import com.tencent.qcloud.tim.uikit.utils.TUIKitLog;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.tencent.trtc.TRTCCloud;
import com.tencent.trtc.TRTCCloudDef;
import com.tencent.trtc.TRTCCloudListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * The call: signalling between the users as IM custom messages (invite, cancel, accept, reject,
 * timeout; see CallModel) and the media in a TRTC room. A group's audio call uses one room per group,
 * so members can join it later.
 */
public class TRTCAVCallImpl implements ITRTCAVCall {

    private static final String TAG = "TRTCAVCallImpl";
    /**
     * Seconds the invitees have to answer.
     */
    private static final int TIMEOUT = 30;

    /**
     * Built lazily by sharedInstance and dropped by destroySharedInstance; both are synchronized
     * on the class.
     */
    private static TRTCAVCallImpl sInstance;

    /**
     * The application context, so the singleton never holds on to an activity.
     */
    private final Context mContext;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final List<TRTCAVCallListener> mListeners = new ArrayList<>();
    private final TRTCCloud mTRTCCloud;

    private String mInviteID;
    private String mInviter;
    private String mGroupId;
    private List<String> mInvitees = new ArrayList<>();
    /**
     * Invitees who accepted or rejected the current call; together with mInvitees it shows when
     * every invitee has answered.
     */
    private final Set<String> mAnswered = new HashSet<>();
    /**
     * Invitees who accepted. While it is non-empty, hangup sends no cancel and the timer leaves
     * the call running.
     */
    private final Set<String> mAccepted = new HashSet<>();
    private int mCallType;
    private int mRoomId;
    /**
     * True only on the side that ran groupCall. It decides who receives the signals in send and
     * whether the timer acts.
     */
    private boolean mIsCaller;
    /**
     * Set as soon as enterRoom asks to join, and cleared by a failed join or by stopCall. Together
     * with mInviteID it marks the user as busy.
     */
    private boolean mInRoom;

    private final Runnable mTimeout = this::onTimeout;

    private final V2TIMAdvancedMsgListener mMsgListener = new V2TIMAdvancedMsgListener() {
        @Override
        public void onRecvNewMessage(V2TIMMessage msg) {
            CallModel model = CallModel.convert2VideoCallData(msg);
            // The user's own signals echoed back are skipped, as are messages that are not calls.
            if (model != null && !msg.isSelf()) {
                onSignal(model, msg.getSender());
            }
        }
    };

    private TRTCAVCallImpl(Context context) {
        mContext = context.getApplicationContext();
        mTRTCCloud = TRTCCloud.sharedInstance(mContext);
        mTRTCCloud.setListener(new TRTCCloudListener() {
            @Override
            public void onEnterRoom(long result) {
                // A negative result means the join failed. The flag is cleared so that later
                // invitations are not turned away as busy.
                if (result < 0) {
                    mInRoom = false;
                    // Each listener loop runs over a copy, so a listener may remove itself while
                    // it is being told.
                    for (TRTCAVCallListener l : new ArrayList<>(mListeners)) {
                        l.onError((int) result, "enter room failed");
                    }
                }
            }
        });
        // Registered once per instance; destroySharedInstance removes it again.
        V2TIMManager.getMessageManager().addAdvancedMsgListener(mMsgListener);
    }

    public static synchronized ITRTCAVCall sharedInstance(Context context) {
        if (sInstance == null) {
            sInstance = new TRTCAVCallImpl(context);
        }
        return sInstance;
    }

    /**
     * Ends a running call and stops listening for invitations (the IM kit is shut down); the next
     * sharedInstance starts anew.
     */
    public static synchronized void destroySharedInstance() {
        if (sInstance != null) {
            sInstance.stopCall();
            V2TIMManager.getMessageManager().removeAdvancedMsgListener(sInstance.mMsgListener);
            sInstance = null;
        }
    }

    @Override
    public void addListener(TRTCAVCallListener listener) {
        // Null and duplicate listeners are ignored.
        if (listener != null && !mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }

    @Override
    public void removeListener(TRTCAVCallListener listener) {
        mListeners.remove(listener);
    }

    private String me() {
        return V2TIMManager.getInstance().getLoginUser();
    }

    /**
     * The room of a group's audio call; one-to-one and video calls get a room of their own.
     */
    private static int groupRoomId(String groupId) {
        // Masking the sign bit keeps the hash non-negative, so the room lies in 1..1000000000 and
        // is the same for every member. For example, a group id "g1" hashes to 3242 and gets room
        // 3243.
        return (groupId.hashCode() & 0x7fffffff) % 1000000000 + 1;
    }

    @Override
    public void groupCall(List<String> userIdList, int type, String groupId) {
        // Any earlier call is dropped without telling its other side.
        stopCall();
        mInviteID = UUID.randomUUID().toString();
        mInviter = me();
        mGroupId = groupId;
        mInvitees = new ArrayList<>(userIdList);
        // The caller never invites itself, even when the list contains it.
        mInvitees.remove(mInviter);
        mCallType = type;
        // A group's audio call uses the group's fixed room so that joinGroupCall finds it. Any
        // other call gets a random room in 1..999999999.
        mRoomId = !TextUtils.isEmpty(groupId) && type == TYPE_AUDIO_CALL ? groupRoomId(groupId)
                : (int) (Math.random() * 999999999) + 1;
        mIsCaller = true;
        // Invitations go out before the caller enters the room, and only invitations carry an
        // offline push.
        send(CallModel.ACTION_INVITE, mInvitees, true);
        enterRoom();
        // The timer is removed by stopCall, so it only fires for a call still being set up.
        mHandler.postDelayed(mTimeout, TIMEOUT * 1000L);
    }

    /**
     * Invites more users into the running call.
     */
    public void inviteMore(List<String> userIds) {
        // Only possible while a call is set up.
        if (mInviteID == null) {
            return;
        }
        List<String> added = new ArrayList<>(userIds);
        // Only users not invited yet get a signal. They join mInvitees, so the running timer
        // counts them too.
        added.removeAll(mInvitees);
        mInvitees.addAll(added);
        send(CallModel.ACTION_INVITE, added, true);
    }

    @Override
    public void joinGroupCall(String groupId) {
        stopCall();
        mGroupId = groupId;
        mCallType = TYPE_AUDIO_CALL;
        mRoomId = groupRoomId(groupId);
        enterRoom();
    }

    /**
     * An invitation for the signed-in user (a signalling message, an offline push or a
     * notification): its call screen opens unless it was cancelled meanwhile or a call is running.
     */
    public void processInvite(String inviteID, String inviter, String groupID, List<String> inviteeList, String data) {
        // Matched on both the invite id and the inviter, so a push that arrives after the cancel
        // signal opens nothing.
        if (TextUtils.equals(AVCallManager.getInstance().mCancelMap.get(inviteID), inviter)) {
            return;
        }
        // A call being set up or a room already joined makes the user busy, and the invitation is
        // only logged.
        if (mInviteID != null || mInRoom) {
            TUIKitLog.i(TAG, "busy, invite " + inviteID + " ignored");
            return;
        }
        CallModel model = callData(data);
        mInviteID = inviteID;
        mInviter = inviter;
        mGroupId = groupID;
        mInvitees = inviteeList == null ? new ArrayList<>() : new ArrayList<>(inviteeList);
        // A call type of 0 means the data carried none, and the call is treated as audio.
        mCallType = model.callType == 0 ? TYPE_AUDIO_CALL : model.callType;
        mRoomId = model.roomId;
        mIsCaller = false;
        for (TRTCAVCallListener l : new ArrayList<>(mListeners)) {
            // The call counts as a group call whenever a group id is present.
            l.onInvited(inviter, mInvitees, !TextUtils.isEmpty(groupID), mCallType);
        }
        UserModel sponsor = new UserModel();
        sponsor.userId = inviter;
        List<UserModel> others = new ArrayList<>();
        for (String id : mInvitees) {
            // The call screen lists the other invitees, not the signed-in user.
            if (!TextUtils.equals(id, me())) {
                UserModel user = new UserModel();
                user.userId = id;
                others.add(user);
            }
        }
        if (mCallType == TYPE_VIDEO_CALL) {
            TRTCVideoCallActivity.startBeingCall(mContext, sponsor, others);
        } else {
            TRTCAudioCallActivity.startBeingCall(mContext, sponsor, others, groupID);
        }
    }

    private static CallModel callData(String data) {
        CallModel model = new CallModel();
        try {
            // Gson reads JSON numbers into a Map as Double, so the values are taken through
            // Number. Null or unreadable data leaves both at 0.
            Map<?, ?> map = new Gson().fromJson(data, Map.class);
            if (map != null && map.get(CallModel.SIGNALING_EXTRA_KEY_CALL_TYPE) instanceof Number) {
                model.callType = ((Number) map.get(CallModel.SIGNALING_EXTRA_KEY_CALL_TYPE)).intValue();
            }
            if (map != null && map.get(CallModel.SIGNALING_EXTRA_KEY_ROOM_ID) instanceof Number) {
                model.roomId = ((Number) map.get(CallModel.SIGNALING_EXTRA_KEY_ROOM_ID)).intValue();
            }
        } catch (Exception e) {
            TUIKitLog.w(TAG, "no call data: " + data);
        }
        return model;
    }

    private void onSignal(CallModel model, String from) {
        switch (model.action) {
            case CallModel.ACTION_INVITE:
                // Acted on only when the signed-in user is among the invitees.
                if (model.invitedList != null && model.invitedList.contains(me())) {
                    processInvite(model.callId, model.sender, model.groupId, model.invitedList, model.data);
                }
                break;
            case CallModel.ACTION_CANCEL:
                // Recorded for any invite, not only the current one, so processInvite can drop a
                // late invitation for it.
                AVCallManager.getInstance().mCancelMap.put(model.callId, model.sender);
                if (TextUtils.equals(model.callId, mInviteID)) {
                    for (TRTCAVCallListener l : new ArrayList<>(mListeners)) {
                        l.onCallingCancel();
                    }
                    stopCall();
                }
                break;
            case CallModel.ACTION_ACCEPT:
                if (TextUtils.equals(model.callId, mInviteID)) {
                    // An acceptance also counts as an answer, so the rejection check sees every
                    // invitee who has answered.
                    mAnswered.add(from);
                    mAccepted.add(from);
                    for (TRTCAVCallListener l : new ArrayList<>(mListeners)) {
                        l.onUserEnter(from);
                    }
                }
                break;
            case CallModel.ACTION_REJECT:
                if (TextUtils.equals(model.callId, mInviteID)) {
                    mAnswered.add(from);
                    for (TRTCAVCallListener l : new ArrayList<>(mListeners)) {
                        l.onReject(from);
                    }
                    // The caller gives up once every invitee has answered and none accepted. With
                    // invitees a and b, a's rejection leaves b unanswered; b's rejection then ends
                    // the call.
                    if (mIsCaller && mAnswered.containsAll(mInvitees) && !anyAccepted()) {
                        endCall();
                    }
                }
                break;
            case CallModel.ACTION_TIMEOUT:
                // Only a timeout naming the signed-in user ends the call here.
                if (TextUtils.equals(model.callId, mInviteID) && model.invitedList != null
                        && model.invitedList.contains(me())) {
                    for (TRTCAVCallListener l : new ArrayList<>(mListeners)) {
                        l.onCallingTimeout();
                    }
                    stopCall();
                }
                break;
            default:
                break;
        }
    }

    private boolean anyAccepted() {
        return !mAccepted.isEmpty();
    }

    private void onTimeout() {
        // Only the caller's call that is still being set up acts on the timer.
        if (mInviteID == null || !mIsCaller) {
            return;
        }
        List<String> noAnswer = new ArrayList<>(mInvitees);
        noAnswer.removeAll(mAnswered);
        // Invitees who never answered are told the invitation timed out.
        if (!noAnswer.isEmpty()) {
            send(CallModel.ACTION_TIMEOUT, noAnswer, false);
        }
        // When someone has accepted, the call goes on and only the silent invitees were timed out.
        if (!anyAccepted()) {
            for (TRTCAVCallListener l : new ArrayList<>(mListeners)) {
                l.onCallingTimeout();
            }
            stopCall();
        }
    }

    @Override
    public void accept() {
        if (mInviteID == null) {
            return;
        }
        // For a one-to-one call send delivers the acceptance to the inviter alone, and for a group
        // call to the group. The invitee list travels inside the signal.
        send(CallModel.ACTION_ACCEPT, mInvitees, false);
        enterRoom();
    }

    @Override
    public void reject() {
        if (mInviteID != null) {
            // The rejection is sent only when an invitation is pending, but the local state is
            // cleared in any case.
            send(CallModel.ACTION_REJECT, mInvitees, false);
        }
        stopCall();
    }

    @Override
    public void hangup() {
        // A cancel is sent only while the caller's invitation is still unanswered by any
        // acceptance. After that, hanging up just leaves.
        if (mIsCaller && mInviteID != null && !anyAccepted()) {
            send(CallModel.ACTION_CANCEL, mInvitees, false);
        }
        endCall();
    }

    private void endCall() {
        for (TRTCAVCallListener l : new ArrayList<>(mListeners)) {
            l.onCallEnd();
        }
        stopCall();
    }

    /**
     * Leaves the call without telling the others (the screen is gone or another call takes over).
     */
    public void stopCall() {
        mHandler.removeCallbacks(mTimeout);
        // The room is left only if it was joined.
        if (mInRoom) {
            mTRTCCloud.stopLocalAudio();
            mTRTCCloud.exitRoom();
            mInRoom = false;
        }
        // mCallType and mRoomId are left as they were; each way of starting a call sets them
        // again.
        mInviteID = null;
        mInviter = null;
        mGroupId = null;
        mInvitees = new ArrayList<>();
        mAnswered.clear();
        mAccepted.clear();
        mIsCaller = false;
    }

    private void enterRoom() {
        TRTCCloudDef.TRTCParams params = new TRTCCloudDef.TRTCParams();
        params.sdkAppId = TUIKitImpl.getSdkAppId();
        params.userId = me();
        // Needs the signed-in user's profile with its signature.
        params.userSig = ProfileManager.getInstance().getUserModel().userSig;
        params.roomId = mRoomId;
        mTRTCCloud.enterRoom(params, mCallType == TYPE_VIDEO_CALL ? TRTCCloudDef.TRTC_APP_SCENE_VIDEOCALL
                : TRTCCloudDef.TRTC_APP_SCENE_AUDIOCALL);
        mTRTCCloud.startLocalAudio();
        // Set before the join result arrives; onEnterRoom clears it again if the join fails.
        mInRoom = true;
    }

    @Override
    public void setMicMute(boolean isMute) {
        mTRTCCloud.muteLocalAudio(isMute);
    }

    @Override
    public void setHandsFree(boolean isHandsFree) {
        // Switches between the speaker and the earpiece.
        mTRTCCloud.setAudioRoute(isHandsFree ? TRTCCloudDef.TRTC_AUDIO_ROUTE_SPEAKER : TRTCCloudDef.TRTC_AUDIO_ROUTE_EARPIECE);
    }

    @Override
    public void openCamera(boolean isFrontCamera, TXCloudVideoView view) {
        mTRTCCloud.startLocalPreview(isFrontCamera, view);
    }

    @Override
    public void closeCamera() {
        mTRTCCloud.stopLocalPreview();
    }

    @Override
    public void startRemoteView(String userId, TXCloudVideoView view) {
        mTRTCCloud.startRemoteView(userId, view);
    }

    @Override
    public void stopRemoteView(String userId) {
        mTRTCCloud.stopRemoteView(userId);
    }

    /**
     * Sends a signal of the current call to the group (group calls) or to the user(s).
     */
    private void send(int action, List<String> invitees, boolean withPush) {
        V2TIMSignalingInfo info = new V2TIMSignalingInfo();
        info.setInviteID(mInviteID);
        info.setInviter(mInviter);
        info.setGroupID(mGroupId);
        info.setInviteeList(new ArrayList<>(invitees));
        info.setActionType(action);
        // Every signal carries the same 30-second timeout.
        info.setTimeout(TIMEOUT);
        Map<String, Object> data = new HashMap<>();
        // The data JSON holds version, call type, the business id "av_call" and the room, which
        // CallModel and callData read back.
        data.put(CallModel.SIGNALING_EXTRA_KEY_VERSION, TUIKitConstants.version);
        data.put(CallModel.SIGNALING_EXTRA_KEY_CALL_TYPE, mCallType);
        data.put(CallModel.SIGNALING_EXTRA_KEY_BUSINESS_ID, CallModel.SIGNALING_EXTRA_VALUE_BUSINESS_ID);
        data.put(CallModel.SIGNALING_EXTRA_KEY_ROOM_ID, mRoomId);
        Gson gson = new Gson();
        info.setData(gson.toJson(data));
        V2TIMOfflinePushInfo pushInfo = null;
        // Only invitations ask for a push. The push extension carries the call as JSON inside the
        // container, for the offline side to turn into an invitation.
        if (withPush) {
            CallModel model = new CallModel();
            model.callId = mInviteID;
            model.sender = mInviter;
            model.groupId = mGroupId;
            model.invitedList = info.getInviteeList();
            model.action = action;
            model.callType = mCallType;
            model.roomId = mRoomId;
            model.data = info.getData();
            OfflineMessageBean entity = new OfflineMessageBean();
            entity.action = 2;
            entity.sender = mInviter;
            entity.chatType = TextUtils.isEmpty(mGroupId) ? V2TIMConversation.V2TIM_C2C : V2TIMConversation.V2TIM_GROUP;
            entity.content = gson.toJson(model);
            OfflineMessageContainerBean container = new OfflineMessageContainerBean();
            container.entity = entity;
            pushInfo = new V2TIMOfflinePushInfo();
            pushInfo.setExt(gson.toJson(container).getBytes());
        }
        List<String> receivers = new ArrayList<>();
        if (!TextUtils.isEmpty(mGroupId)) {
            // A null receiver together with the group id sends one message to the whole group.
            receivers.add(null);
        } else if (mIsCaller) {
            // The caller of a one-to-one call sends a separate message to each invitee.
            receivers.addAll(invitees);
        } else {
            // An invitee answers the inviter only.
            receivers.add(mInviter);
        }
        for (String receiver : receivers) {
            // Each receiver gets its own message built from the same signal JSON.
            V2TIMMessage message = V2TIMManager.getMessageManager().createCustomMessage(gson.toJson(info).getBytes());
            V2TIMManager.getMessageManager().sendMessage(message, receiver, mGroupId, V2TIMMessageManager.V2TIM_PRIORITY_HIGH,
                    false, pushInfo, new V2TIMSendCallback<V2TIMMessage>() {
                        @Override
                        public void onProgress(int progress) {
                        }

                        @Override
                        public void onSuccess(V2TIMMessage v2TIMMessage) {
                        }

                        @Override
                        public void onError(int code, String desc) {
                            // A failed send is only logged; the call's state does not change.
                            TUIKitLog.e(TAG, "signal " + action + " failed: " + code + " " + desc);
                        }
                    });
        }
    }
}
