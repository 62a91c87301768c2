package unnamed;

import android.content.Context;

import com.qq.reader.appconfig.Config;
import com.tencent.qcloudtts.LongTextTTS.LongTextTtsController;
import com.tencent.qcloudtts.VoiceType;
import com.tencent.qcloudtts.callback.QCloudPlayerCallback;
import com.tencent.qcloudtts.exception.TtsNotInitializedException;

import java.util.ArrayList;
import java.util.List;

/**
 * The cloud speech engine: speaks the items queued in the data source one after the other. The
 * listener hears when each starts, how far it is read and when it is done; once the queue runs
 * dry it hears that the input ended, and the next item queued goes on.
 */
public class TtsPlayerImpl extends EngineContext implements QCloudPlayerCallback {
    public final Context context;
    public final LongTextTtsController controller = new LongTextTtsController();
    public boolean inited;
    public SpeechPlaybackController playbackController;
    /** The item being spoken; null between items. */
    public TtsInputHolder current;
    public boolean paused;

    public TtsPlayerImpl(Context context, TtsEventListener listener) {
        super(listener);
        this.context = context.getApplicationContext();
    }

    public void setPlaybackController(SpeechPlaybackController playbackController) {
        this.playbackController = playbackController;
    }

    @Override
    public void initEngine() {
        controller.init(context, 0L, "", "");
        controller.setVoiceSpeed(engineSpeed(Config.UserConfig.getTtsSpeed(context)));
        inited = true;
        prepared();
    }

    @Override
    public boolean isEngineInited() {
        return inited;
    }

    /** The data source is there; what it lacks is asked for when playing reaches its end. */
    @Override
    public boolean isDataSatisfied() {
        return dataSource != null;
    }

    @Override
    public void inputEnd() {
        listener.onInputEnd();
    }

    /** The engine is ready or text was queued: playing that waited goes on. */
    @Override
    public void prepared() {
        int state = getState();
        if (state == 9 || state == 4 || state == 7) {
            changeState(2);
        }
    }

    @Override
    public void play() {
        if (paused && current != null) {
            paused = false;
            controller.resume();
        } else {
            speakNext();
        }
    }

    /** Takes the first queued item and speaks it; with none queued it waits for more text. */
    public void speakNext() {
        paused = false;
        List<TtsInputHolder> queue = ((SentenceQueue) dataSource).callbacks;
        if (queue.isEmpty()) {
            current = null;
            changeState(7);
            inputEnd();
            return;
        }
        current = queue.remove(0);
        dataSource.obtainSession(true).setSession(current);
        if (playbackController != null) {
            playbackController.onItemUpdated(current, false);
        }
        listener.onSentenceStart(current);
        try {
            controller.startTts(current.getText(), e -> listener.onError(-1), this);
        } catch (TtsNotInitializedException e) {
            listener.onError(-1);
        }
    }

    @Override
    public void pause() {
        if (current != null) {
            paused = true;
            controller.pause();
        }
    }

    @Override
    public void stop() {
        paused = false;
        current = null;
        controller.stop();
    }

    @Override
    public boolean setSpeed(int speed) {
        controller.setVoiceSpeed(engineSpeed(speed));
        return true;
    }

    /** The reader's speed (0 to 100, 50 the voice's own) as the engine's (-2 to 2, 0 normal). */
    public static int engineSpeed(int speed) {
        return Math.round((speed - 50) / 25f);
    }

    @Override
    public boolean setVoice(String name) {
        for (VoiceType type : VoiceType.values()) {
            if (type.name().equals(name)) {
                controller.setVoiceType(type.getNum());
                return true;
            }
        }
        return false;
    }

    /** 0: the cloud engine. */
    @Override
    public int getTTSType() {
        return 0;
    }

    @Override
    public List<ItemInfo> getVoices() {
        List<ItemInfo> voices = new ArrayList<ItemInfo>();
        for (VoiceType type : VoiceType.values()) {
            ItemInfo info = new ItemInfo();
            info.name = type.name();
            voices.add(info);
        }
        return voices;
    }

    @Override
    public void onTTSPlayStart() {
    }

    @Override
    public void onTTSPlayWait() {
    }

    @Override
    public void onTTSPlayResume() {
    }

    /** The item is spoken: the next one follows. */
    @Override
    public void onTTSPlayEnd() {
        TtsInputHolder done = current;
        current = null;
        if (done != null) {
            listener.onSentenceFinished(done);
        }
        if (getState() == 2) {
            speakNext();
        }
    }

    @Override
    public void onTTSPlayNext() {
    }

    @Override
    public void onTTSPlayStop() {
    }

    @Override
    public void onTTSPlayAudioCachePath(String path) {
    }

    /** An item holding sentence items goes by them (playback controller); any other is told as it is. */
    @Override
    public void onTTSPlayProgress(String text, int progress) {
        if (current == null) {
            return;
        }
        if (playbackController != null && !current.items.isEmpty()) {
            playbackController.onIndexChanged(progress);
        } else {
            listener.onProgress(current);
        }
    }
}
