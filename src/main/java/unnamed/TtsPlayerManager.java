/*
 * Exposes one shared facade over a speech engine ("player"), its sentence queue ("dataSource"),
 * audio focus and a phone-call pauser. An init method first calls release, then builds the engine
 * and queue and links the queue's errors back to the engine. Engine events come back through the
 * TtsEventListener callbacks, and each is forwarded to the bound Handler as a message with a fixed
 * "what" code. Events are dropped while no handler is set. The start method must win audio focus
 * before the engine enters state 2, and the focus listener pauses and resumes around transient
 * losses.
 */
package unnamed;

import android.content.Context;
import android.media.AudioManager;
import android.os.Handler;

import com.qq.reader.common.utils.Utility;
import com.qq.reader.component.logger.Logger;
import com.qq.reader.module.tts.manager.TTSSourceManager;
import com.qq.reader.plugin.tts.XunFeiSentenceQueue;
import com.tencent.baiduttsplugin.TTSMainBDPlayerDelegate;

import java.util.List;

/**
 * 播放器管理类，模块对使用的统一接口
 */
public class TtsPlayerManager implements TtsEventListener {

    public final String TAG = TtsPlayerManager.class.getSimpleName();

    /**
     * Receives every event message. Each callback checks it for null, so events are silently
     * dropped while it is unset.
     */
    public Handler handler;

    /**
     * Null until an init method runs and again after release. Most methods check it first and
     * return a fallback value.
     */
    public EngineContext player;

    public PlaybackController dataSource;

    public AudioManager audioManager;

    /**
     * Set only when a transient focus loss paused active playback, and cleared when focus returns.
     * Without it, a focus gain could affect playback that the user paused.
     */
    public boolean pausedByFocus = false;

    /** The input source's type (1 epub, 2 text), set before playing starts. */
    public int inputType;

    public static final Object INSTANCE_LOCK = new Object();

    public PhoneCallPauser audioHelper;

    public static TtsPlayerManager instance;

    /**
     * Creates the single instance lazily, under INSTANCE_LOCK, on the first call.
     */
    public static TtsPlayerManager getInstance() {
        synchronized (INSTANCE_LOCK) {
            if (instance == null) {
                instance = new TtsPlayerManager();
            }
        }
        return instance;
    }

    /**
     * 绑定handler的方法是为了接受各种事件回调
     **/
    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    /**
     * Moves the engine to state 5 before the queue and engine are torn down, then clears the
     * handler so no later event is posted. Each part is null-checked, so a call before any init
     * only clears the handler, abandons focus if a manager exists, and records state 1.
     */
    public void release() {
        Logger.d(TAG, "release");
        stopPlayer();
        if (dataSource != null) {
            dataSource.release();
            dataSource = null;
        }
        if (player != null) {
            player.destory();
            player = null;
        }
        clearHandler();
        if (audioHelper != null) {
            audioHelper.release();
            audioHelper = null;
        }
        if (audioManager != null) {
            audioManager.abandonAudioFocus(focusChangeListener);
        }
        Utility.setTtsPlayState(1);
    }

    public void clearHandler() {
        handler = null;
    }

    public void repeat() {
        if (player != null) {
            player.repeat();
        }
    }

    public void pauseIfPlaying() {
        if (player != null && !isPlaying()) {
            player.changeState(4);
        }
    }

    /**
     * Requires an init method to have run first; with no engine the call throws
     * NullPointerException.
     */
    public void setDataProducer(DataCallback producer) {
        player.setDataProducer(producer);
    }

    /**
     * Asks for music-stream focus. Only a granted request moves the engine to state 2. A refusal,
     * or the lack of an engine, is reported through onStopped, so the handler receives 200009.
     */
    public void start() {
        Logger.d(TAG, "start");
        if (player != null) {
            int result = audioManager.requestAudioFocus(focusChangeListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
            if (AudioManager.AUDIOFOCUS_REQUEST_GRANTED == result) {
                player.changeState(2);
            } else {
                onStopped();
            }
        } else {
            onStopped();
        }
    }

    private void stopPlayer() {
        if (player != null) {
            player.changeState(5);
        }
    }

    @Override
    public void onStopped() {
        if (handler != null) {
            handler.sendEmptyMessage(200009);
        }
    }

    /**
     * The engine's plug-in could not be loaded.
     **/
    @Override
    public void onPluginFailed() {
        if (handler != null) {
            handler.sendEmptyMessage(200027);
        }
    }

    @Override
    public void onSentenceStart(TtsInputHolder request) {
        if (handler != null) {
            handler.obtainMessage(200003, request).sendToTarget();
        }
    }

    @Override
    public void onError(int code) {
        Logger.e(TAG, "error " + code);
        TTSSourceManager sourceManager = TTSSourceManager.getInstance();
        TTSSourceManager stateManager = TTSSourceManager.getInstance();
        StringBuilder stateBuilder = new StringBuilder();
        stateManager.appendState(stateBuilder);
        sourceManager.printLog("PL", "error:" + code + " " + stateBuilder.toString());
        if (handler != null) {
            handler.obtainMessage(200001, code, 0).sendToTarget();
        }
    }

    /**
     * The engine has spoken all queued text: more is wanted.
     **/
    @Override
    public void onInputEnd() {
        if (handler != null) {
            handler.sendEmptyMessage(200006);
        }
    }

    /**
     * 播放句子结束后的回调
     **/
    /**
     * The sentence runs on into the next page: the page follows it.
     **/
    @Override
    public void onCrossReached(TtsInputHolder request) {
        if (handler != null) {
            handler.sendMessage(handler.obtainMessage(200007, request));
        }
    }

    @Override
    public void onSentenceFinished(TtsInputHolder request) {
        if (handler != null) {
            handler.obtainMessage(200004, request).sendToTarget();
        }
    }

    @Override
    public void onItemAdded(TtsInputHolder item) {
        Logger.d(TAG, "item added");
    }

    @Override
    public void onItemStarted(TtsInputHolder item) {
        onSentenceStart(item);
    }

    @Override
    public void onProgress(int status) {
        if (handler != null) {
            handler.obtainMessage(200012, status, 0).sendToTarget();
        }
    }

    @Override
    public void onProgress(TtsInputHolder request) {
        if (handler != null) {
            handler.sendMessage(handler.obtainMessage(200029, request));
        }
    }

    /**
     * Swallows any exception. A gain is ignored while the engine is in InitEngineState or
     * PendingState. Both transient losses, including the duck case, pause only while isPlaying is
     * true. A permanent loss only posts the stop message and leaves the engine's state alone.
     */
    public AudioManager.OnAudioFocusChangeListener focusChangeListener = new AudioManager.OnAudioFocusChangeListener() {
        @Override
        public void onAudioFocusChange(int focusChange) {
            try {
                switch (focusChange) {
                    case AudioManager.AUDIOFOCUS_GAIN:
                        if (player != null && ((player.getCurState() instanceof InitEngineState) || (player.getCurState() instanceof PendingState))) {
                            return;
                        }
                        // Only continue playback that was paused by a transient focus loss
                        if (pausedByFocus) {
                            pauseIfPlaying();
                            pausedByFocus = false;
                        }
                        break;
                    case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                    case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                        if (isPlaying()) {
                            pausedByFocus = true;
                            pause();
                        }
                        break;
                    case AudioManager.AUDIOFOCUS_LOSS:
                        onStopped();
                        break;
                }
            } catch (Exception e) {
            }
        }
    };

    /**
     * Pauses the engine, then reports progress 3 to the handler and records state 3, so the screen
     * and the stored state agree.
     */
    public void pausePlayback() {
        pause();
        onProgress(3);
        Utility.setTtsPlayState(3);
    }

    public void suspendPlayback() {
        pauseIfPlaying();
        onProgress(4);
        Utility.setTtsPlayState(4);
    }

    /**
     * Returns false when there is no engine; otherwise it returns the engine's own result.
     */
    public boolean setSpeed(int speed) {
        if (player != null) {
            return player.setSpeed(speed);
        }
        return false;
    }

    public boolean setVoice(String name) {
        if (player != null) {
            return player.setVoice(name);
        }
        return false;
    }

    /**
     * Feeds the session holder of the engine's current result back into the queue. It does nothing
     * if the engine, result, holder or queue is null.
     */
    public void queueCurrentResult() {
        if (player != null) {
            SessionState curResult = player.getCurResult();
            if (null != curResult) {
                TtsInputHolder request = curResult.getSession();
                if (request != null && dataSource != null) {
                    dataSource.addCallback(request);
                }
            }
        }
    }

    /**
     * Reports 1 when no engine exists, so a released manager reads as inactive.
     */
    public int getState() {
        if (player == null) {
            return 1;
        }
        return player.getState();
    }

    /** What Utility records as playing: the player itself. */
    public Object getPlayKey() {
        return player;
    }

    public void setInputType(int inputType) {
        this.inputType = inputType;
    }

    /**
     * A page now shows the book: the sentence being spoken is sent again, so the page marks it.
     */
    public void onPageWrapperSet() {
        if (player != null) {
            SessionState curResult = player.getCurResult();
            if (curResult != null && curResult.getSession() != null) {
                onSentenceStart(curResult.getSession());
            }
        }
    }

    public boolean isPlaying() {
        // True for states 2 and 4. Since neither is 1, isPlaying implies isActive.
        return getState() == 2 || getState() == 4;
    }

    public boolean isActive() {
        return getState() != 1;
    }

    public void pause() {
        // Skips the state change when the engine is already in state 3, so repeated calls do not
        // re-enter it.
        if (player != null && getState() != 3) {
            player.changeState(3);
        }
    }

    public int getTtsType() {
        if (player != null) {
            return player.getTTSType();
        }
        return -1;
    }

    /**
     * Returns null when there is no engine, so callers must handle that case.
     */
    public List<ItemInfo> getVoices() {
        if (player != null) {
            return player.getVoices();
        }
        return null;
    }

    /**
     * Tears down any previous setup first, then builds a plug-in engine delegate on the
     * application context together with a bulk sentence queue. The queue is attached to the engine
     * before the engine is set as the queue's error listener.
     */
    public void initBaiduPlayer(Context context) {
        Logger.e(TAG, "initBDPlayer");
        release();
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        player = new TTSMainBDPlayerDelegate(context.getApplicationContext(), this);
        dataSource = new XunFeiBulkSentenceQueue();
        player.setDataSource(dataSource);
        dataSource.setErrorListener(player);
        audioHelper = new PhoneCallPauser();
        audioHelper.startListening();
    }

    /**
     * Follows the same release-then-build order as the other init method, but uses TtsPlayerImpl
     * with a playback controller that reports back to this manager, plus a sentence queue.
     */
    public void initPlayer(Context context) {
        Logger.e(TAG, "initPlayer");
        this.release();

        audioManager = (AudioManager) context.getSystemService(android.content.Context.AUDIO_SERVICE);

        TtsPlayerImpl playerImpl = new TtsPlayerImpl(context, this);
        player = playerImpl;
        playerImpl.setPlaybackController(new SpeechPlaybackController(this));

        dataSource = new XunFeiSentenceQueue();
        player.setDataSource(dataSource);
        dataSource.setErrorListener(player);

        audioHelper = new PhoneCallPauser();
        audioHelper.startListening();

    }
}
