/*
 * Runs the audio call screen in one of three modes chosen by the intent's type extra: calling out,
 * being called, or joining a group's running call. onCreate builds the participant list from the
 * intent without the local user and hands that same list to a CallUserAdapter. Depending on the
 * mode, it then either starts the call or shows the ringing screen. Events from the shared call
 * object arrive on mCallListener; they switch between the inviting, waiting and calling layouts or
 * close the screen through finishActivity. In group calls a group listener also closes the screen.
 * Every change to mCallUserModelList is followed by an adapter notify and a recount of the grid's
 * columns.
 */
package com.tencent.liteav.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.os.Bundle;
import android.os.Vibrator;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.tencent.imsdk.v2.V2TIMGroupListener;
import com.tencent.imsdk.v2.V2TIMGroupMemberInfo;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.liteav.model.ITRTCAVCall;
import com.tencent.liteav.model.IntentParams;
import com.tencent.liteav.model.TRTCAVCallImpl;
import com.tencent.liteav.model.TRTCAVCallListener;
import com.tencent.qcloud.tim.tuikit.live.R;
import com.tencent.qcloud.tim.tuikit.live.utils.GlideEngine;
import com.tencent.qcloud.tim.uikit.login.ProfileManager;
import com.tencent.qcloud.tim.uikit.login.UserModel;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The audio call screen: calling out (startCallSomePeople), being called (startBeingCall) and
 * joining a group's running call (joinCall); in the call: mute, hands-free, add members (group
 * calls), hang up.
 */
public class TRTCAudioCallActivity extends AppCompatActivity {

    /**
     * These are the intent extra keys and the three mode codes. onCreate treats a missing type
     * extra as TYPE_CALL.
     */
    private static final String PARAM_TYPE = "type";
    private static final String PARAM_USER = "user_model";
    private static final String PARAM_SPONSOR = "sponsor_user_model";
    private static final String PARAM_GROUP_ID = "group_id";
    private static final int TYPE_CALL = 1;
    private static final int TYPE_BEING_CALLED = 2;
    private static final int TYPE_JOIN = 3;
    /**
     * Request code for the member picker opened by addMembers; onActivityResult checks it.
     */
    private static final int REQUEST_ADD = 100;

    public ITRTCAVCall mITRTCAVCall;
    public UserModel mSelfModel;
    /**
     * Shared by reference with mAdapter. It starts without the local user, whom addSelf may then
     * insert at position 0.
     */
    public List<UserModel> mCallUserModelList = new ArrayList<>();
    public CallUserAdapter mAdapter;
    public RecyclerView mAllUserView;
    public ImageView mMuteImg;
    public ImageView mHandsfreeImg;
    public ImageView mIvAdd;
    public boolean isMuteMic;
    /**
     * The speaker is on by default; initHeadsetState turns it off when a wired headset is plugged
     * in.
     */
    public boolean isHandsFree = true;
    /**
     * True when the intent carried a non-empty group id. It decides the hang-up handler, whether
     * the add button is shown and whether the group listener is registered.
     */
    public boolean mFromGroup;
    public Ringtone mRingtone;
    public Ringtone mHangupRingtone;
    public Vibrator mVibrator;

    private String mGroupId;
    private UserModel mSponsor;
    private View mSponsorLayout;
    private View mDialingLayout;
    private View mCallingLayout;
    private TextView mStatusView;
    private V2TIMGroupListener mGroupListener;

    /**
     * Registered on the shared call object in onCreate and removed again in onDestroy.
     */
    private final TRTCAVCallListener mCallListener = new TRTCAVCallListener() {
        @Override
        public void onError(int code, String msg) {
            // The numeric code is appended directly after the localized error text.
            ToastUtil.toastLongMessage(getString(R.string.trtc_call_error) + code);
            finishActivity();
        }

        @Override
        public void onInvited(String sponsor, List<String> userIdList, boolean isFromGroup, int callType) {
        }

        @Override
        public void onUserEnter(String userId) {
            // A user who is not yet in the list gets a fresh model. loadName fills in its name and
            // avatar later and then refreshes the grid.
            UserModel model = findUser(userId);
            if (model == null) {
                model = new UserModel();
                model.userId = userId;
                loadName(model);
            }
            // addUser either marks an existing entry accepted or appends the new model to the
            // shared list, so the column count is recomputed right after.
            mAdapter.addUser(model);
            setGridLayoutSpanCount();
            // The first person to join moves the screen from inviting or waiting to calling. A
            // call without a group id uses the one-to-one layout.
            if (!mFromGroup) {
                showCallingViewC2C();
            } else {
                showCallingView();
            }
        }

        @Override
        public void onReject(String userId) {
            UserModel model = findUser(userId);
            // Names the rejecting user by name when one is known and by id otherwise.
            ToastUtil.toastShortMessage((model == null || TextUtils.isEmpty(model.userName) ? userId : model.userName)
                    + getString(R.string.trtc_call_reject));
            // Removes every entry with this id from the shared list. The grid then shrinks, for
            // example from 5 people and 3 columns to 4 people and 2 columns.
            mAdapter.removeUser(userId);
            setGridLayoutSpanCount();
        }

        @Override
        public void onCallingCancel() {
            ToastUtil.toastShortMessage(getString(R.string.trtc_call_cancel));
            finishActivity();
        }

        @Override
        public void onCallingTimeout() {
            ToastUtil.toastShortMessage(getString(R.string.trtc_call_timeout));
            finishActivity();
        }

        @Override
        public void onCallEnd() {
            finishActivity();
        }
    };

    /**
     * Starts an outgoing call: models are the invitees, and groupId may be null or empty for a
     * call outside a group. NEW_TASK is added only for a non-activity context, because Android
     * requires it when starting an activity from one.
     */
    public static void startCallSomePeople(Context context, List<UserModel> models, String groupId) {
        Intent intent = new Intent(context, TRTCAudioCallActivity.class);
        intent.putExtra(PARAM_TYPE, TYPE_CALL);
        intent.putExtra(PARAM_USER, new IntentParams(models));
        intent.putExtra(PARAM_GROUP_ID, groupId);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Starts the screen for an incoming call. NEW_TASK is added whatever kind of context is
     * passed.
     */
    public static void startBeingCall(Context context, UserModel sponsor, List<UserModel> others, String groupId) {
        Intent intent = new Intent(context, TRTCAudioCallActivity.class);
        intent.putExtra(PARAM_TYPE, TYPE_BEING_CALLED);
        intent.putExtra(PARAM_SPONSOR, sponsor);
        intent.putExtra(PARAM_USER, new IntentParams(others));
        intent.putExtra(PARAM_GROUP_ID, groupId);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Joins the running audio call of a group; models are the people already in it.
     */
    public static void joinCall(Context context, UserModel self, List<UserModel> models, String groupId) {
        Intent intent = new Intent(context, TRTCAudioCallActivity.class);
        intent.putExtra(PARAM_TYPE, TYPE_JOIN);
        intent.putExtra(PARAM_SPONSOR, self);
        // A null list is replaced with an empty one before wrapping, so the screen opens with only
        // the local user.
        intent.putExtra(PARAM_USER, new IntentParams(models == null ? new ArrayList<>() : models));
        intent.putExtra(PARAM_GROUP_ID, groupId);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trtc_audio_call);
        // The listener is registered before any call action below, so events of the call started
        // later in this method reach the screen.
        mITRTCAVCall = TRTCAVCallImpl.sharedInstance(this);
        mITRTCAVCall.addListener(mCallListener);
        // The default ringtone is played, together with vibration, while an incoming call waits
        // for an answer.
        mRingtone = RingtoneManager.getRingtone(this, RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE));
        mHangupRingtone = RingtoneManager.getRingtone(this, RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
        mVibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);

        mSponsorLayout = findViewById(R.id.ll_sponsor);
        mDialingLayout = findViewById(R.id.ll_dialing);
        mCallingLayout = findViewById(R.id.ll_calling);
        mStatusView = findViewById(R.id.tv_call_status);
        mAllUserView = findViewById(R.id.rv_call_users);
        mMuteImg = findViewById(R.id.iv_mute);
        mHandsfreeImg = findViewById(R.id.iv_handsfree);
        mIvAdd = findViewById(R.id.iv_add);

        // Copies the fields of the logged-in profile into a new model. Setting isAccept later then
        // changes only this copy and not the profile manager's model.
        mSelfModel = new UserModel();
        UserModel me = ProfileManager.getInstance().getUserModel();
        mSelfModel.userId = me.userId;
        mSelfModel.userName = me.userName;
        mSelfModel.userAvatar = me.userAvatar;

        Intent intent = getIntent();
        int type = intent.getIntExtra(PARAM_TYPE, TYPE_CALL);
        mGroupId = intent.getStringExtra(PARAM_GROUP_ID);
        mFromGroup = !TextUtils.isEmpty(mGroupId);
        IntentParams params = (IntentParams) intent.getSerializableExtra(PARAM_USER);
        if (params != null && params.mUserModels != null) {
            for (UserModel model : params.mUserModels) {
                // The local user is filtered out here. In the calling and joining modes, addSelf
                // adds them back at position 0.
                if (!TextUtils.equals(model.userId, mSelfModel.userId)) {
                    mCallUserModelList.add(model);
                    loadName(model);
                }
            }
        }
        mAdapter = new CallUserAdapter(mCallUserModelList);
        mAllUserView.setAdapter(mAdapter);
        setGridLayoutSpanCount();

        mMuteImg.setOnClickListener(new TRTCAudioCallActivity$6(this));
        mHandsfreeImg.setActivated(isHandsFree);
        // Each tap flips the speaker setting and keeps the call object and the button's activated
        // state in step.
        mHandsfreeImg.setOnClickListener(v -> {
            isHandsFree = !isHandsFree;
            mITRTCAVCall.setHandsFree(isHandsFree);
            mHandsfreeImg.setActivated(isHandsFree);
            ToastUtil.toastLongMessage(getString(isHandsFree ? R.string.use_speakers : R.string.use_handset));
        });
        mIvAdd.setOnClickListener(v -> addMembers());

        // Being called only shows the ringing screen; nothing is started on the call object here.
        if (type == TYPE_BEING_CALLED) {
            mSponsor = (UserModel) intent.getSerializableExtra(PARAM_SPONSOR);
            showWaitingResponseView();
        } else if (type == TYPE_JOIN) {
            // Joining marks the local user accepted and enters the running group call. It then
            // goes straight to the calling layout, because the call is already under way.
            mSelfModel.isAccept = true;
            mAdapter.addSelf(mSelfModel);
            setGridLayoutSpanCount();
            mITRTCAVCall.joinGroupCall(mGroupId);
            initGroupListener();
            showCallingView();
            initHeadsetState();
        } else {
            mSelfModel.isAccept = true;
            mAdapter.addSelf(mSelfModel);
            setGridLayoutSpanCount();
            // Invites every listed user by id, with the local user excluded: three picked people
            // give three ids. The group id is passed as it came, even when it is null or empty.
            List<String> ids = new ArrayList<>();
            for (UserModel model : mCallUserModelList) {
                ids.add(model.userId);
            }
            mITRTCAVCall.groupCall(ids, ITRTCAVCall.TYPE_AUDIO_CALL, mGroupId);
            initGroupListener();
            showInvitingView();
            initHeadsetState();
        }
    }

    /**
     * Linear search of the shared list. It returns the first entry with the id, or null if there
     * is none.
     */
    private UserModel findUser(String userId) {
        for (UserModel model : mCallUserModelList) {
            if (TextUtils.equals(model.userId, userId)) {
                return model;
            }
        }
        return null;
    }

    /**
     * Skips the lookup when a name is already known. Otherwise, once the profile arrives, it
     * writes the name and avatar into this same model object and refreshes the grid. On failure
     * the id stays as the displayed name.
     */
    private void loadName(UserModel model) {
        if (!TextUtils.isEmpty(model.userName)) {
            return;
        }
        ProfileManager.getInstance().getUserInfoByUserId(model.userId, new ProfileManager.GetUserInfoCallback() {
            @Override
            public void onSuccess(UserModel data) {
                model.userName = data.userName;
                model.userAvatar = data.userAvatar;
                if (mAdapter != null) {
                    mAdapter.notifyDataSetChanged();
                }
                // The sponsor is not in the adapter list, so its header name is set separately.
                // The identity check works because showWaitingResponseView passes mSponsor itself.
                if (model == mSponsor && !TextUtils.isEmpty(data.userName)) {
                    ((TextView) findViewById(R.id.tv_sponsor_name)).setText(data.userName);
                }
            }

            @Override
            public void onFailed(int code, String desc) {
            }
        });
    }

    /**
     * One column for two people, two up to four, three beyond.
     */
    public void setGridLayoutSpanCount() {
        // Counts the shared list, which includes the local user once addSelf has run. Up to 1
        // entry gives 1 column, 2 to 4 give 2, and 5 or more give 3; for example, 3 people get 2
        // columns. A new GridLayoutManager replaces the old one on each call.
        int size = mCallUserModelList.size();
        int span = size <= 1 ? 1 : size <= 4 ? 2 : 3;
        mAllUserView.setLayoutManager(new GridLayoutManager(this, span));
    }

    /**
     * Ends the screen when the call's group is dismissed or the user is removed from it.
     */
    public void initGroupListener() {
        // Does nothing outside group calls and registers at most one listener per screen.
        if (!mFromGroup || mGroupListener != null) {
            return;
        }
        mGroupListener = new V2TIMGroupListener() {
            @Override
            public void onGroupDismissed(String groupID, V2TIMGroupMemberInfo opUser) {
                // Events for other groups are ignored; only the dismissal of this call's group
                // ends the call.
                if (TextUtils.equals(groupID, mGroupId)) {
                    mITRTCAVCall.hangup();
                    finishActivity();
                }
            }

            @Override
            public void onMemberKicked(String groupID, V2TIMGroupMemberInfo opUser, List<V2TIMGroupMemberInfo> memberList) {
                if (!TextUtils.equals(groupID, mGroupId)) {
                    return;
                }
                // Hangs up only when the local user is among the removed members; removals of
                // other members leave the call running.
                for (V2TIMGroupMemberInfo member : memberList) {
                    if (TextUtils.equals(member.getUserID(), mSelfModel.userId)) {
                        mITRTCAVCall.hangup();
                        finishActivity();
                        return;
                    }
                }
            }
        };
        V2TIMManager.getInstance().addGroupListener(mGroupListener);
    }

    /**
     * A wired headset takes the sound off the speaker.
     */
    public void initHeadsetState() {
        // A plugged-in wired headset turns hands-free off. The result is applied to both the call
        // object and the button, so they agree from the start.
        AudioManager audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
        if (audioManager != null && audioManager.isWiredHeadsetOn()) {
            isHandsFree = false;
        }
        mITRTCAVCall.setHandsFree(isHandsFree);
        mHandsfreeImg.setActivated(isHandsFree);
    }

    private void showInvitingView() {
        mSponsorLayout.setVisibility(View.GONE);
        mDialingLayout.setVisibility(View.GONE);
        mCallingLayout.setVisibility(View.VISIBLE);
        // Waiting for invitees to answer; adding members stays hidden until the call is running.
        mStatusView.setText(R.string.trtc_waiting_accept);
        mIvAdd.setVisibility(View.GONE);
        findViewById(R.id.iv_hangup).setOnClickListener(new TRTCAudioCallActivity$14(this));
    }

    private void showWaitingResponseView() {
        mSponsorLayout.setVisibility(View.VISIBLE);
        mDialingLayout.setVisibility(View.VISIBLE);
        mCallingLayout.setVisibility(View.GONE);
        mIvAdd.setVisibility(View.GONE);
        if (mSponsor != null) {
            loadName(mSponsor);
            TextView name = findViewById(R.id.tv_sponsor_name);
            name.setText(TextUtils.isEmpty(mSponsor.userName) ? mSponsor.userId : mSponsor.userName);
            GlideEngine.loadImage(findViewById(R.id.iv_sponsor_avatar), mSponsor.userAvatar, R.drawable.call_default_avatar, 4);
        }
        mStatusView.setText(R.string.trtc_invite_audio_call);
        if (mRingtone != null) {
            mRingtone.play();
        }
        if (mVibrator != null) {
            // Vibration pattern: no delay, 1000 ms on, then 1000 ms off. The repeat index 0 loops
            // it until finishActivity or onDestroy cancels it.
            mVibrator.vibrate(new long[]{0, 1000, 1000}, 0);
        }
        // Group calls and one-to-one calls get different reject and accept handlers.
        if (mFromGroup) {
            findViewById(R.id.iv_reject).setOnClickListener(new TRTCAudioCallActivity$10(this));
            findViewById(R.id.iv_accept).setOnClickListener(new TRTCAudioCallActivity$11(this));
        } else {
            findViewById(R.id.iv_reject).setOnClickListener(new TRTCAudioCallActivity$12(this));
            findViewById(R.id.iv_accept).setOnClickListener(new TRTCAudioCallActivity$13(this));
        }
    }

    /**
     * The group call runs: everyone in the grid, mute, hands-free, add and hang up.
     */
    public void showCallingView() {
        mSponsorLayout.setVisibility(View.GONE);
        mDialingLayout.setVisibility(View.GONE);
        mCallingLayout.setVisibility(View.VISIBLE);
        mStatusView.setText(R.string.trtc_calling);
        // Adding members is offered only in group calls.
        mIvAdd.setVisibility(mFromGroup ? View.VISIBLE : View.GONE);
        findViewById(R.id.iv_hangup).setOnClickListener(mFromGroup ? new TRTCAudioCallActivity$15(this) : new TRTCAudioCallActivity$16(this));
    }

    /**
     * The one-to-one call runs.
     */
    public void showCallingViewC2C() {
        mSponsorLayout.setVisibility(View.GONE);
        mDialingLayout.setVisibility(View.GONE);
        mCallingLayout.setVisibility(View.VISIBLE);
        mStatusView.setText(R.string.trtc_calling);
        mIvAdd.setVisibility(View.GONE);
        findViewById(R.id.iv_hangup).setOnClickListener(new TRTCAudioCallActivity$17(this));
    }

    private void addMembers() {
        // Snapshot of the current participants, handed to the picker so it knows who is already in
        // the call.
        List<UserModel> inCall = new ArrayList<>(mCallUserModelList);
        // Opens the member picker by route with the group and call type. Its result comes back
        // through onActivityResult under the same "user_model" key.
        ARouter.getInstance().build("/msg/GroupMembersSelectActivity")
                .withString("groupID", mGroupId)
                .withInt("from_add", 1)
                .withInt("source", 1)
                .withInt("call_type", ITRTCAVCall.TYPE_AUDIO_CALL)
                .withSerializable("user_model", new IntentParams(inCall))
                .navigation(this, REQUEST_ADD);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Ignores other requests, a cancelled picker and a result without data.
        if (requestCode != REQUEST_ADD || resultCode != RESULT_OK || data == null) {
            return;
        }
        IntentParams params = (IntentParams) data.getSerializableExtra("user_model");
        if (params == null || params.mUserModels == null || params.mUserModels.isEmpty()) {
            return;
        }
        List<String> ids = new ArrayList<>();
        // Picked users are appended to the shared list as returned. onUserEnter later finds them
        // by id and marks them accepted.
        for (UserModel model : params.mUserModels) {
            ids.add(model.userId);
            mCallUserModelList.add(model);
        }
        mAdapter.notifyDataSetChanged();
        setGridLayoutSpanCount();
        ((TRTCAVCallImpl) mITRTCAVCall).inviteMore(ids);
    }

    @Override
    public void onBackPressed() {
        // Back hangs up the call before the screen closes.
        mITRTCAVCall.hangup();
        finishActivity();
    }

    /**
     * Stops the ringing and vibration before finishing. Listener removal is left to onDestroy.
     */
    public void finishActivity() {
        if (mRingtone != null) {
            mRingtone.stop();
        }
        if (mVibrator != null) {
            mVibrator.cancel();
        }
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters from the shared call object and from the group manager, so neither keeps
        // calling back into a destroyed screen.
        mITRTCAVCall.removeListener(mCallListener);
        if (mGroupListener != null) {
            V2TIMManager.getInstance().removeGroupListener(mGroupListener);
        }
        // Stops ringing again in case the screen is destroyed without passing through
        // finishActivity.
        if (mRingtone != null) {
            mRingtone.stop();
        }
        if (mVibrator != null) {
            mVibrator.cancel();
        }
    }
}
