// Stand-in for the Tencent IM SDK (not served): video body of a message, with its snapshot.
package com.tencent.imsdk.v2;

import com.tencent.imsdk.message.VideoElement;

public class V2TIMVideoElem extends V2TIMElem {
    private final VideoElement element;

    V2TIMVideoElem(VideoElement element) { this.element = element; }

    public String getVideoPath() { return element.getVideoFilePath(); }
    public String getVideoUUID() { return element.getVideoUUID(); }
    public int getVideoSize() { return element.getVideoFileSize(); }
    public int getDuration() { return element.getVideoDuration(); }
    public String getSnapshotPath() { return element.getSnapshotFilePath(); }
    public String getSnapshotUUID() { return element.getSnapshotUUID(); }
    public int getSnapshotSize() { return element.getSnapshotFileSize(); }
    public int getSnapshotWidth() { return element.getSnapshotWidth(); }
    public int getSnapshotHeight() { return element.getSnapshotHeight(); }

    /**
     * This and getSnapshotUrl hand over the URLs the element already holds, where the SDK requests
     * them from the server.
     */
    public void getVideoUrl(V2TIMValueCallback<String> callback) {
        V2TIMCloud.done(callback, element.getVideoDownloadUrl());
    }

    public void getSnapshotUrl(V2TIMValueCallback<String> callback) {
        V2TIMCloud.done(callback, element.getSnapshotDownloadUrl());
    }

    public void downloadVideo(String path, V2TIMDownloadCallback callback) {
        V2TIMCloud.download(element.getVideoDownloadUrl(), path, callback);
    }

    public void downloadSnapshot(String path, V2TIMDownloadCallback callback) {
        V2TIMCloud.download(element.getSnapshotDownloadUrl(), path, callback);
    }
}
