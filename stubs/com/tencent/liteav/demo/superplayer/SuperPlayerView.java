// Stand-in for the LiteAV super-player kit (not served). Plain player: no video is fetched or
// decoded; the view stays dark. Playing needs the SDK licence (TXLiveBase); without it play fails.
// With it, play goes LOADING, then PLAYING on the main looper (startPlay, firstFrame), and the
// position runs with the clock while playing. Mode switches report full screen and float window.
package com.tencent.liteav.demo.superplayer;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.tencent.rtmp.TXLiveBase;

public class SuperPlayerView extends FrameLayout {

    public interface OnSuperPlayerViewCallback {
        void onStartFullScreenPlay();

        void onStopFullScreenPlay();

        void onClickFloatCloseBtn();

        void onClickSmallReturnBtn();

        void onStartFloatWindowPlay();

        void startPlay(float duration);

        void PlayFailure(int code);

        void stopPlay();

        void Pause();

        void Seek();

        void firstFrame();
    }

    /** PlayFailure code when no SDK licence is set. */
    public static final int ERROR_NO_LICENCE = -1;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnSuperPlayerViewCallback callback;
    private SuperPlayerDef.PlayerState state = SuperPlayerDef.PlayerState.END;
    private SuperPlayerDef.PlayerMode mode = SuperPlayerDef.PlayerMode.WINDOW;
    private boolean titleVisible = true;
    private long positionMs;
    private long playingSince;

    public SuperPlayerView(Context context) {
        this(context, null);
    }

    public SuperPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
    }

    public void setPlayerViewCallback(OnSuperPlayerViewCallback callback) {
        this.callback = callback;
    }

    public void hideTitle() {
        titleVisible = false;
    }

    /**
     * The URL is not used: every URL plays the same way, or fails for want of a licence, whereas
     * the kit's player opens the given stream.
     */
    public void play(String url) {
        start();
    }

    /**
     * appId, fileId and psign are all ignored and play goes straight to start, whereas the kit's
     * player uses them to look the file up before playing.
     */
    public void play(int appId, String fileId, String psign) {
        start();
    }

    private void start() {
        handler.removeCallbacksAndMessages(null);
        positionMs = 0;
        if (TXLiveBase.getInstance().getLicenceInfo(getContext()).isEmpty()) {
            state = SuperPlayerDef.PlayerState.END;
            handler.post(() -> {
                if (callback != null) {
                    callback.PlayFailure(ERROR_NO_LICENCE);
                }
            });
            return;
        }
        state = SuperPlayerDef.PlayerState.LOADING;
        handler.post(() -> {
            state = SuperPlayerDef.PlayerState.PLAYING;
            playingSince = SystemClock.elapsedRealtime();
            if (callback != null) {
                callback.startPlay(0f);
                callback.firstFrame();
            }
        });
    }

    public SuperPlayerDef.PlayerState getPlayerState() {
        return state;
    }

    public SuperPlayerDef.PlayerMode getPlayerMode() {
        return mode;
    }

    public void switchPlayMode(SuperPlayerDef.PlayerMode newMode) {
        if (newMode == mode
                || (newMode == SuperPlayerDef.PlayerMode.FLOAT && !SuperPlayerGlobalConfig.getInstance().enableFloatWindow)) {
            return;
        }
        SuperPlayerDef.PlayerMode oldMode = mode;
        mode = newMode;
        if (callback == null) {
            return;
        }
        if (oldMode == SuperPlayerDef.PlayerMode.FULLSCREEN) {
            callback.onStopFullScreenPlay();
        }
        if (newMode == SuperPlayerDef.PlayerMode.FULLSCREEN) {
            callback.onStartFullScreenPlay();
        } else if (newMode == SuperPlayerDef.PlayerMode.FLOAT) {
            callback.onStartFloatWindowPlay();
        }
    }

    public void onPause() {
        if (state == SuperPlayerDef.PlayerState.PLAYING) {
            positionMs = currentPositionMs();
            state = SuperPlayerDef.PlayerState.PAUSE;
            if (callback != null) {
                callback.Pause();
            }
        }
    }

    public void onResume() {
        if (state == SuperPlayerDef.PlayerState.PAUSE) {
            playingSince = SystemClock.elapsedRealtime();
            state = SuperPlayerDef.PlayerState.PLAYING;
        }
    }

    /** Moves the position to the given second. */
    public void seekTo(int seconds) {
        positionMs = Math.max(0, seconds) * 1000L;
        playingSince = SystemClock.elapsedRealtime();
    }

    /** The position in seconds. */
    public long getCurrentPlaybackTime() {
        return currentPositionMs() / 1000L;
    }

    private long currentPositionMs() {
        return state == SuperPlayerDef.PlayerState.PLAYING
                ? positionMs + SystemClock.elapsedRealtime() - playingSince : positionMs;
    }

    public void resetPlayer() {
        handler.removeCallbacksAndMessages(null);
        boolean wasPlaying = state == SuperPlayerDef.PlayerState.PLAYING || state == SuperPlayerDef.PlayerState.PAUSE;
        state = SuperPlayerDef.PlayerState.END;
        positionMs = 0;
        if (wasPlaying && callback != null) {
            callback.stopPlay();
        }
    }

    /**
     * This only drops pending posts, since no player exists to stop or free, unlike the kit's
     * view, which releases its player here.
     */
    public void release() {
        handler.removeCallbacksAndMessages(null);
    }
}
