// Stand-in for the Tencent Cloud TTS SDK (not served): playback events of a long-text reading.
package com.tencent.qcloudtts.callback;

public interface QCloudPlayerCallback {

    void onTTSPlayStart();

    void onTTSPlayWait();

    void onTTSPlayResume();

    void onTTSPlayEnd();

    void onTTSPlayNext();

    void onTTSPlayStop();

    void onTTSPlayAudioCachePath(String path);

    /** text: the sentence being read; progress: characters of the whole text read before it. */
    void onTTSPlayProgress(String text, int progress);
}
