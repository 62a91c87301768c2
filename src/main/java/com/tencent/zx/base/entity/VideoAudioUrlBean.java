package com.tencent.zx.base.entity;

/**
 * Audio/video file JSON of an album or item ({"FileId", "Url"}).
 */
public class VideoAudioUrlBean {
    private String FileId;
    private String Url;

    public String getFileId() {
        return FileId;
    }

    public String getUrl() {
        return Url;
    }
}
