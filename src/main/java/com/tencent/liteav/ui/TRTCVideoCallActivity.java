/*
 * Runs one video call screen in two modes chosen by the type extra. As caller it sends a group
 * call to the users in the intent and waits; as callee it rings and vibrates until the user
 * answers. Both modes start the local camera at once and register one listener on the shared call
 * engine. That listener's onUserEnter draws the joining user's picture and switches to the in-call
 * layout, while error, cancel, timeout and call end all close the screen through finishActivity.
 * Ringing and vibration are stopped there and again in onDestroy, which also releases the camera
 * and the listener.
 */
package com.tencent.liteav.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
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

import com.tencent.liteav.model.ITRTCAVCall;
import com.tencent.liteav.model.IntentParams;
import com.tencent.liteav.model.TRTCAVCallImpl;
import com.tencent.liteav.model.TRTCAVCallListener;
import com.tencent.qcloud.tim.tuikit.live.R;
import com.tencent.qcloud.tim.tuikit.live.utils.GlideEngine;
import com.tencent.qcloud.tim.uikit.login.ProfileManager;
import com.tencent.qcloud.tim.uikit.login.UserModel;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;
import com.tencent.rtmp.ui.TXCloudVideoView;

import java.util.ArrayList;
import java.util.List;

/**
 * The video call screen: calling out or being called, then own and remote pictures with mute,
 * hands-free and hang up.
 */
public class TRTCVideoCallActivity extends AppCompatActivity {

    /**
     * Intent extra keys shared by the two start methods and onCreate; changing one side alone
     * breaks the hand-over.
     */
    private static final String PARAM_TYPE = "type";
    private static final String PARAM_USER = "user_model";
    private static final String PARAM_SPONSOR = "sponsor_user_model";
    private static final String PARAM_GROUP_ID = "group_id";
    /**
     * Call direction stored under PARAM_TYPE; onCreate treats a missing value as TYPE_CALL.
     */
    private static final int TYPE_CALL = 1;
    private static final int TYPE_BEING_CALLED = 2;

    /**
     * Shared call engine fetched in onCreate; the same instance gets mCallListener and is told to
     * close the camera in onDestroy.
     */
    public ITRTCAVCall mITRTCAVCall;
    public ImageView mMuteImg;
    public ImageView mHandsfreeImg;
    public boolean isMuteMic;
    /**
     * Starts true and is copied into the hands-free image's activated state in onCreate.
     */
    public boolean isHandsFree = true;
    public Ringtone mRingtone;
    public Vibrator mVibrator;

    /**
     * Other call members from the intent; in the outgoing case their ids become the group-call
     * invitees.
     */
    private final List<UserModel> mUsers = new ArrayList<>();
    /**
     * Caller's profile, set only when this screen was opened as callee; showCallingView relies on
     * it being null on the caller side.
     */
    private UserModel mSponsor;
    private TXCloudVideoView mLocalView;
    private TXCloudVideoView mRemoteView;
    private View mDialingLayout;
    private View mCallingLayout;
    private TextView mStatusView;

    private final TRTCAVCallListener mCallListener = new TRTCAVCallListener() {
        @Override
        public void onError(int code, String msg) {
            // The error code is appended to the message text.
            ToastUtil.toastLongMessage(getString(R.string.trtc_call_error) + code);
            finishActivity();
        }

        @Override
        public void onInvited(String sponsor, List<String> userIdList, boolean isFromGroup, int callType) {
        }

        @Override
        public void onUserEnter(String userId) {
            // Every joining user is drawn into the same remote view before the layout switches to
            // the call.
            mITRTCAVCall.startRemoteView(userId, mRemoteView);
            showCallingView();
        }

        @Override
        public void onReject(String userId) {
            // A rejection only shows a toast; the screen stays open.
            ToastUtil.toastShortMessage(userId + getString(R.string.trtc_call_reject));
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
     * Opens the screen as caller; a null groupId reaches groupCall as null.
     */
    public static void startCallSomePeople(Context context, List<UserModel> models, String groupId) {
        Intent intent = new Intent(context, TRTCVideoCallActivity.class);
        intent.putExtra(PARAM_TYPE, TYPE_CALL);
        intent.putExtra(PARAM_USER, new IntentParams(models));
        intent.putExtra(PARAM_GROUP_ID, groupId);
        // A non-activity context has no task to join, so Android requires FLAG_ACTIVITY_NEW_TASK
        // there.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Opens the screen as callee; no group id is stored, and NEW_TASK is always added so any
     * context can use it.
     */
    public static void startBeingCall(Context context, UserModel sponsor, List<UserModel> others) {
        Intent intent = new Intent(context, TRTCVideoCallActivity.class);
        intent.putExtra(PARAM_TYPE, TYPE_BEING_CALLED);
        intent.putExtra(PARAM_SPONSOR, sponsor);
        intent.putExtra(PARAM_USER, new IntentParams(others));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trtc_video_call);
        // The listener is added before the call starts, so events raised after groupCall below
        // reach it.
        mITRTCAVCall = TRTCAVCallImpl.sharedInstance(this);
        mITRTCAVCall.addListener(mCallListener);
        // Device default ringtone; getRingtone can return null, hence the checks before play and
        // stop.
        mRingtone = RingtoneManager.getRingtone(this, RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE));
        mVibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);

        mLocalView = findViewById(R.id.tx_local_view);
        mRemoteView = findViewById(R.id.tx_remote_view);
        mDialingLayout = findViewById(R.id.ll_dialing);
        mCallingLayout = findViewById(R.id.ll_calling);
        mStatusView = findViewById(R.id.tv_call_status);
        mMuteImg = findViewById(R.id.iv_mute);
        mHandsfreeImg = findViewById(R.id.iv_handsfree);
        mMuteImg.setOnClickListener(new TRTCVideoCallActivity$2(this));
        mHandsfreeImg.setActivated(isHandsFree);
        mHandsfreeImg.setOnClickListener(new TRTCVideoCallActivity$3(this));

        Intent intent = getIntent();
        IntentParams params = (IntentParams) intent.getSerializableExtra(PARAM_USER);
        // Missing extras, or extras without a member list, leave mUsers empty.
        if (params != null && params.mUserModels != null) {
            mUsers.addAll(params.mUserModels);
        }
        mITRTCAVCall.openCamera(true, mLocalView);
        if (intent.getIntExtra(PARAM_TYPE, TYPE_CALL) == TYPE_BEING_CALLED) {
            mSponsor = (UserModel) intent.getSerializableExtra(PARAM_SPONSOR);
            showWaitingResponseView();
        } else {
            List<String> ids = new ArrayList<>();
            for (UserModel model : mUsers) {
                ids.add(model.userId);
            }
            // Places a video call to all collected ids; with no members the id list is empty.
            mITRTCAVCall.groupCall(ids, ITRTCAVCall.TYPE_VIDEO_CALL, intent.getStringExtra(PARAM_GROUP_ID));
            showInvitingView();
        }
    }

    private void showInvitingView() {
        mDialingLayout.setVisibility(View.GONE);
        mCallingLayout.setVisibility(View.VISIBLE);
        mStatusView.setText(R.string.trtc_waiting_accept);
        // Outgoing side: only hang-up is wired here, and the status changes to calling only when a
        // user enters.
        findViewById(R.id.iv_hangup).setOnClickListener(new TRTCVideoCallActivity$6(this));
    }

    private void showWaitingResponseView() {
        mDialingLayout.setVisibility(View.VISIBLE);
        mCallingLayout.setVisibility(View.GONE);
        if (mSponsor != null) {
            TextView name = findViewById(R.id.tv_sponsor_name);
            // Shows the caller's name, or the user id when the name is empty.
            name.setText(TextUtils.isEmpty(mSponsor.userName) ? mSponsor.userId : mSponsor.userName);
            // Avatar with 4 dp rounded corners and the default avatar as placeholder and error
            // image.
            GlideEngine.loadImage(findViewById(R.id.iv_sponsor_avatar), mSponsor.userAvatar, R.drawable.call_default_avatar, 4);
        }
        mStatusView.setText(R.string.trtc_invite_video_call);
        if (mRingtone != null) {
            mRingtone.play();
        }
        if (mVibrator != null) {
            // Pattern: no delay, 1000 ms on, 1000 ms off; repeat index 0 loops it until cancel in
            // finishActivity or onDestroy.
            mVibrator.vibrate(new long[]{0, 1000, 1000}, 0);
        }
        findViewById(R.id.iv_reject).setOnClickListener(new TRTCVideoCallActivity$4(this));
        findViewById(R.id.iv_accept).setOnClickListener(new TRTCVideoCallActivity$5(this));
    }

    /**
     * The call runs.
     */
    public void showCallingView() {
        mDialingLayout.setVisibility(View.GONE);
        mCallingLayout.setVisibility(View.VISIBLE);
        mStatusView.setText(R.string.trtc_calling);
        // Only the callee has a sponsor, so this draws the caller's picture; on the caller side
        // the picture comes from onUserEnter.
        if (mSponsor != null) {
            mITRTCAVCall.startRemoteView(mSponsor.userId, mRemoteView);
        }
        // Replaces the hang-up click set by showInvitingView, so the latest view decides what
        // hang-up does.
        findViewById(R.id.iv_hangup).setOnClickListener(new TRTCVideoCallActivity$7(this));
    }

    @Override
    public void onBackPressed() {
        // Back ends the call on the engine before closing; super is not called, so the default
        // back handling does not run.
        mITRTCAVCall.hangup();
        finishActivity();
    }

    /**
     * Every close from the listener goes through here, so ringing and vibration stop before
     * finish.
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
        // Camera and listener are released here rather than in finishActivity, so they also go
        // when the system destroys the screen.
        mITRTCAVCall.closeCamera();
        mITRTCAVCall.removeListener(mCallListener);
        if (mRingtone != null) {
            mRingtone.stop();
        }
        if (mVibrator != null) {
            mVibrator.cancel();
        }
    }
}
