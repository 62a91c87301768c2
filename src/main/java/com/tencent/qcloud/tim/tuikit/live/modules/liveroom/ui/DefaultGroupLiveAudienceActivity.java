/*
 * Shows a group live to a viewer. Room id, anchor id, title and business id come from the intent;
 * the viewer joins the numeric room on the shared TRTC engine with the IM login id and the stored
 * userSig, and the anchor's stream is drawn into the audience view. Opening the screen also
 * reports this viewer for the business id through GroupLiveModel, and destroying it exits the
 * room.
 */
package com.tencent.qcloud.tim.tuikit.live.modules.liveroom.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.qcloud.tim.tuikit.live.R;
import com.tencent.qcloud.tim.tuikit.live.modules.liveroom.model.GroupLiveModel;
import com.tencent.qcloud.tim.uikit.TUIKitImpl;
import com.tencent.qcloud.tim.uikit.component.AudioLiveNoticeLayout;
import com.tencent.qcloud.tim.uikit.login.ProfileManager;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.tencent.trtc.TRTCCloud;
import com.tencent.trtc.TRTCCloudDef;

import com.tencent.zx.api.dto.RespRootDTO;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Watching a group live (/tuikit/DefaultGroupLiveAudienceActivity): the anchor's picture from the
 * live's room; the visit is recorded for the live's viewer list.
 */
public class DefaultGroupLiveAudienceActivity extends AppCompatActivity {

    private TRTCCloud mTRTCCloud;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.live_activity_audience);
        String roomId = getIntent().getStringExtra(AudioLiveNoticeLayout.ROOM_ID);
        String anchorId = getIntent().getStringExtra(AudioLiveNoticeLayout.ANCHOR_ID);
        String bizId = getIntent().getStringExtra(AudioLiveNoticeLayout.BIZ_ID);
        ((TextView) findViewById(R.id.tv_room_name)).setText(getIntent().getStringExtra(AudioLiveNoticeLayout.ROOM_TITLE));
        ((TextView) findViewById(R.id.tv_anchor_name)).setText(getIntent().getStringExtra(AudioLiveNoticeLayout.PUSHER_NAME));
        findViewById(R.id.btn_exit_live).setOnClickListener(v -> finish());

        mTRTCCloud = TRTCCloud.sharedInstance(this);
        TRTCCloudDef.TRTCParams params = new TRTCCloudDef.TRTCParams();
        params.sdkAppId = TUIKitImpl.getSdkAppId();
        params.userId = V2TIMManager.getInstance().getLoginUser();
        params.userSig = ProfileManager.getInstance().getUserModel().userSig;
        // Only a non-empty all-digit id is parsed: "1234" joins room 1234, while null, "" or "abc"
        // fall to room 0.
        params.roomId = !TextUtils.isEmpty(roomId) && TextUtils.isDigitsOnly(roomId) ? Integer.parseInt(roomId) : 0;
        mTRTCCloud.enterRoom(params, TRTCCloudDef.TRTC_APP_SCENE_VIDEOCALL);
        // Without an anchor id the room is still joined, but no remote picture is started.
        if (!TextUtils.isEmpty(anchorId)) {
            mTRTCCloud.startRemoteView(anchorId, (TXCloudVideoView) findViewById(R.id.audience_video_view));
        }
        // Every callback is empty, so the report's outcome does not change the screen.
        new GroupLiveModel().recordAudience(bizId, V2TIMManager.getInstance().getLoginUser()).subscribe(new Observer<RespRootDTO<Object>>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(RespRootDTO<Object> o) {
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onComplete() {
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Exits the room entered in onCreate; the check covers a destroy before the engine was
        // fetched.
        if (mTRTCCloud != null) {
            mTRTCCloud.exitRoom();
        }
    }
}
