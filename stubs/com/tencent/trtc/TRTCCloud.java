// Stand-in for the Tencent TRTC SDK (not served). Plain call engine: no media and no other party.
// Entering a room is answered onEnterRoom (or an error code for missing parameters) and leaving
// onExitRoom(0), on the main looper; device switches are kept as state. Each call is logged to the
// log listener.
package com.tencent.trtc;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;

import com.tencent.rtmp.ui.TXCloudVideoView;

/**
 * Unlike the real TRTC SDK, nothing is captured, sent or played, and no server is reached. The
 * audio, mute, route and preview calls only record fields, the remote-view calls only log, and
 * sharedInstance ignores its Context.
 */
public class TRTCCloud {

    private static final int ERR_ENTER_ROOM_PARAM_NULL = -1;

    private static TRTCCloud instance;
    private static TRTCCloudListener.TRTCLogListener logListener;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private TRTCCloudListener listener;
    private int roomId = -1;
    private boolean localAudio;
    private boolean localAudioMuted;
    private int audioRoute = TRTCCloudDef.TRTC_AUDIO_ROUTE_SPEAKER;
    private TXCloudVideoView localView;

    private TRTCCloud() {
    }

    public static synchronized TRTCCloud sharedInstance(Context context) {
        if (instance == null) {
            instance = new TRTCCloud();
        }
        return instance;
    }

    public static synchronized void destroySharedInstance() {
        if (instance != null) {
            instance.handler.removeCallbacksAndMessages(null);
            instance = null;
        }
    }

    public static void setLogListener(TRTCCloudListener.TRTCLogListener listener) {
        logListener = listener;
    }

    private static void log(String message) {
        TRTCCloudListener.TRTCLogListener current = logListener;
        if (current != null) {
            current.onLog(message, 1, "TRTCCloud");
        }
    }

    public void setListener(TRTCCloudListener listener) {
        this.listener = listener;
    }

    public void enterRoom(TRTCCloudDef.TRTCParams params, int scene) {
        log("enterRoom room=" + (params != null ? params.roomId : null) + " scene=" + scene);
        final long start = SystemClock.elapsedRealtime();
        final boolean valid = params != null && params.sdkAppId != 0 && params.roomId != 0
                && !TextUtils.isEmpty(params.userId) && !TextUtils.isEmpty(params.userSig);
        if (valid) {
            roomId = params.roomId;
        }
        handler.post(() -> {
            if (listener != null) {
                // The elapsed time is raised to at least 1 ms, so a success stays positive, as
                // onEnterRoom's contract reads, even when the post runs within the same
                // millisecond.
                listener.onEnterRoom(valid ? Math.max(1L, SystemClock.elapsedRealtime() - start) : ERR_ENTER_ROOM_PARAM_NULL);
            }
        });
    }

    public void exitRoom() {
        log("exitRoom room=" + roomId);
        roomId = -1;
        localAudio = false;
        localView = null;
        handler.post(() -> {
            if (listener != null) {
                listener.onExitRoom(0);
            }
        });
    }

    public void startLocalAudio() {
        log("startLocalAudio");
        localAudio = true;
    }

    public void stopLocalAudio() {
        log("stopLocalAudio");
        localAudio = false;
    }

    public void muteLocalAudio(boolean mute) {
        log("muteLocalAudio " + mute);
        localAudioMuted = mute;
    }

    public void setAudioRoute(int route) {
        log("setAudioRoute " + route);
        audioRoute = route;
    }

    public void startLocalPreview(boolean frontCamera, TXCloudVideoView view) {
        log("startLocalPreview front=" + frontCamera);
        localView = view;
    }

    public void stopLocalPreview() {
        log("stopLocalPreview");
        localView = null;
    }

    public void startRemoteView(String userId, TXCloudVideoView view) {
        log("startRemoteView " + userId);
    }

    public void stopRemoteView(String userId) {
        log("stopRemoteView " + userId);
    }
}
