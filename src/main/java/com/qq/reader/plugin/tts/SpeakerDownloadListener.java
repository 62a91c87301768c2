package com.qq.reader.plugin.tts;

/** Told how the download of a voice (speaker, its JSON) goes. */
public interface SpeakerDownloadListener {
    void onProgress(int progress, String speaker);

    void onSuccess(String speaker);

    void onError(String speaker);
}
