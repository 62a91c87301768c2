/*
 * Lets an anchor broadcast a group live. When the view is made it reads the room id, business id
 * and title from the fragment arguments, starts the local preview, joins the numeric room on the
 * shared TRTC engine and starts local audio. The end button asks GroupLiveModel to close the live,
 * stops the stream, opens the end summary for the room and business id, and finishes the host
 * activity. stopPush clears the engine after exiting, so the later call from onDestroy skips the
 * teardown. An orientation receiver logs configuration changes while it is registered.
 */
package com.tencent.qcloud.tim.tuikit.live.modules.liveroom.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.qcloud.tim.tuikit.live.R;
import com.tencent.qcloud.tim.tuikit.live.modules.liveroom.model.GroupLiveModel;
import com.tencent.qcloud.tim.tuikit.live.utils.TUILiveLog;
import com.tencent.qcloud.tim.uikit.TUIKitImpl;
import com.tencent.qcloud.tim.uikit.login.ProfileManager;
import com.tencent.qcloud.tim.uikit.utils.RouterHelper;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.tencent.trtc.TRTCCloud;
import com.tencent.trtc.TRTCCloudDef;

import com.tencent.zx.api.dto.RespRootDTO;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * The anchor side of a group live: the own picture pushed into the live's room, its title, and
 * ending the live (then its summary).
 */
public class LiveRoomAnchorFragment extends Fragment {

    private static final String TAG = "LiveRoomAnchorFragment";

    /**
     * Set in onViewCreated and cleared by stopPush; null means the stream is already stopped.
     */
    private TRTCCloud mTRTCCloud;
    private String mRoomId;
    private String mBizId;
    /**
     * Guards both receiver methods, so the receiver is registered at most once and unregistered
     * only when registered.
     */
    private boolean mOrientationRegistered;

    private final BroadcastReceiver mOrientationReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            updateVideoEncode();
        }
    };

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.live_fragment_anchor, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Missing arguments become an empty bundle, so the reads below return null instead of
        // failing.
        Bundle args = getArguments() == null ? new Bundle() : getArguments();
        mRoomId = args.getString("room_id");
        mBizId = args.getString("bizId");
        ((TextView) view.findViewById(R.id.tv_room_name)).setText(args.getString("room_name"));
        TXCloudVideoView preview = view.findViewById(R.id.anchor_video_view);
        mTRTCCloud = TRTCCloud.sharedInstance(requireContext());
        TRTCCloudDef.TRTCParams params = new TRTCCloudDef.TRTCParams();
        params.sdkAppId = TUIKitImpl.getSdkAppId();
        params.userId = V2TIMManager.getInstance().getLoginUser();
        params.userSig = ProfileManager.getInstance().getUserModel().userSig;
        // String.valueOf turns a null id into "null", which is not all digits, so null, empty and
        // non-numeric ids all join room 0; "5678" joins room 5678.
        params.roomId = TextUtils.isDigitsOnly(String.valueOf(mRoomId)) && !TextUtils.isEmpty(mRoomId) ? Integer.parseInt(mRoomId) : 0;
        mTRTCCloud.startLocalPreview(true, preview);
        mTRTCCloud.enterRoom(params, TRTCCloudDef.TRTC_APP_SCENE_VIDEOCALL);
        mTRTCCloud.startLocalAudio();
        view.findViewById(R.id.btn_end_live).setOnClickListener(v -> endLive());
    }

    private void endLive() {
        // The close request is not awaited: the stream stops and the summary opens right away, and
        // a failure is only logged.
        new GroupLiveModel().closeLive(mBizId, mRoomId).subscribe(new Observer<RespRootDTO<Void>>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(RespRootDTO<Void> o) {
            }

            @Override
            public void onError(Throwable e) {
                TUILiveLog.e(TAG, "closeLive failed: " + e.getMessage());
            }

            @Override
            public void onComplete() {
            }
        });
        stopPush();
        RouterHelper.toLiveEndDetail(mRoomId, mBizId);
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    private void stopPush() {
        if (mTRTCCloud != null) {
            mTRTCCloud.stopLocalAudio();
            mTRTCCloud.stopLocalPreview();
            mTRTCCloud.exitRoom();
            // Clearing the engine makes later calls, such as onDestroy after endLive, skip the
            // teardown.
            mTRTCCloud = null;
        }
    }

    /**
     * Sets the picture for the screen's current orientation.
     */
    public void updateVideoEncode() {
        // Logs the current configuration orientation under the TUILive- prefix.
        TUILiveLog.i(TAG, "orientation " + getResources().getConfiguration().orientation);
    }

    /**
     * Follows the orientation while the app is in the background.
     */
    public void registerOrientationReceiver() {
        if (!mOrientationRegistered && getContext() != null) {
            // ACTION_CONFIGURATION_CHANGED is a system broadcast, so the receiver runs on each
            // configuration change while registered.
            getContext().registerReceiver(mOrientationReceiver, new IntentFilter(Intent.ACTION_CONFIGURATION_CHANGED));
            mOrientationRegistered = true;
        }
    }

    public void unRegisterOrientationReceiver() {
        if (mOrientationRegistered && getContext() != null) {
            getContext().unregisterReceiver(mOrientationReceiver);
            mOrientationRegistered = false;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The receiver is removed before the stream is stopped; each call does nothing when its
        // work is already done.
        unRegisterOrientationReceiver();
        stopPush();
    }
}
