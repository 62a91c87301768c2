package com.qq.reader.xunfeiplugin.bridge;

import com.qq.reader.plugin.tts.SpeakerDownloadListener;

/**
 * What the voice plug-in's downloader (com.qq.reader.xunfeiplugin.SpeakDownloaderDelegate, loaded
 * from the plug-in) offers the voices page: download a voice (its JSON) into a folder, pause and
 * go on, and a listener told how it goes. True when the request was taken.
 */
public interface ISpeakerDownloader {
    boolean download(String path, String speaker);

    boolean pause(String speaker);

    boolean resume(String speaker);

    void setListener(SpeakerDownloadListener listener);
}
