// Stand-in for the Tencent Cloud TTS SDK (not served). Plain speech engine: no audio is made; the
// text is cut into sentences and each is "spoken" (written to the log, tag QCloudTTS) for a time
// that grows with its length, then reported done on the main looper; the voice speed (-2 slowest to
// 2 fastest, 0 normal) shortens or lengthens that time. pause/resume/stop act on the sentence being
// read.
package com.tencent.qcloudtts.LongTextTTS;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.tencent.qcloudtts.callback.QCloudPlayerCallback;
import com.tencent.qcloudtts.callback.TtsExceptionHandler;
import com.tencent.qcloudtts.exception.TtsNotInitializedException;

import java.util.ArrayList;
import java.util.List;

public class LongTextTtsController {

    private static final long MS_PER_CHAR = 200L;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean initialized;
    private int voiceSpeed;
    private int voiceType;
    private int voiceLanguage;
    private int voiceVolume;
    private long projectId;

    private QCloudPlayerCallback callback;
    private final List<String> sentences = new ArrayList<>();
    private int sentenceIndex;
    private int charsRead;
    private boolean paused;
    private final Runnable sentenceDone = this::onSentenceDone;

    /**
     * The app ID, secret ID and secret key are ignored in this stub, and any call marks the
     * controller ready; the cloud TTS SDK needs these credentials to sign its synthesis requests.
     */
    public void init(Context context, long appId, String secretId, String secretKey) {
        initialized = true;
    }

    public void setVoiceSpeed(int speed) {
        voiceSpeed = speed;
    }

    public int getVoiceSpeed() {
        return voiceSpeed;
    }

    /**
     * The voice type, language, volume and project ID are only stored in this stub and never
     * change what happens; the cloud SDK sends them with each synthesis request, so they change
     * the voice that is produced.
     */
    public void setVoiceType(int type) {
        voiceType = type;
    }

    public void setVoiceLanguage(int language) {
        voiceLanguage = language;
    }

    public void setVoiceVolume(int volume) {
        voiceVolume = volume;
    }

    public void setProjectId(long projectId) {
        this.projectId = projectId;
    }

    public void startTts(String text, TtsExceptionHandler exceptionHandler, QCloudPlayerCallback callback)
            throws TtsNotInitializedException {
        if (!initialized) {
            throw new TtsNotInitializedException("not initialized");
        }
        handler.removeCallbacks(sentenceDone);
        this.callback = callback;
        sentences.clear();
        sentenceIndex = 0;
        charsRead = 0;
        paused = false;
        String content = text == null ? "" : text;
        int start = 0;
        for (int i = 0; i < content.length(); i++) {
            if ("。！？!?；;\n".indexOf(content.charAt(i)) >= 0) {
                sentences.add(content.substring(start, i + 1));
                start = i + 1;
            }
        }
        if (start < content.length()) {
            sentences.add(content.substring(start));
        }
        handler.post(() -> {
            if (this.callback == callback) {
                callback.onTTSPlayStart();
                speakCurrent();
            }
        });
    }

    public void pause() {
        if (callback != null && !paused) {
            paused = true;
            handler.removeCallbacks(sentenceDone);
        }
    }

    public void resume() {
        if (callback != null && paused) {
            paused = false;
            callback.onTTSPlayResume();
            speakCurrent();
        }
    }

    public void stop() {
        handler.removeCallbacks(sentenceDone);
        QCloudPlayerCallback stopped = callback;
        callback = null;
        sentences.clear();
        if (stopped != null) {
            stopped.onTTSPlayStop();
        }
    }

    private void speakCurrent() {
        if (callback == null || paused) {
            return;
        }
        if (sentenceIndex >= sentences.size()) {
            QCloudPlayerCallback ended = callback;
            callback = null;
            ended.onTTSPlayEnd();
            return;
        }
        Log.i("QCloudTTS", sentences.get(sentenceIndex));
        long msPerChar = MS_PER_CHAR - 50L * Math.max(-2, Math.min(2, voiceSpeed));
        handler.postDelayed(sentenceDone, msPerChar * sentences.get(sentenceIndex).length());
    }

    private void onSentenceDone() {
        QCloudPlayerCallback current = callback;
        if (current == null) {
            return;
        }
        String sentence = sentences.get(sentenceIndex);
        charsRead += sentence.length();
        sentenceIndex++;
        current.onTTSPlayProgress(sentence, charsRead);
        // A callback may have stopped or restarted the reading.
        if (callback != current) {
            return;
        }
        if (sentenceIndex < sentences.size()) {
            current.onTTSPlayNext();
            if (callback != current) {
                return;
            }
        }
        speakCurrent();
    }
}
