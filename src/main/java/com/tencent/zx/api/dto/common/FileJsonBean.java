package com.tencent.zx.api.dto.common;

import java.io.Serializable;

/**
 * One attachment in the FileJson text of a share or an answer: an image (Type 1) with its original and
 * thumbnail file ids, or a video (Type 2) with its VOD id, address and cover.
 */
public class FileJsonBean implements Serializable {
    private int Type;
    private String Original;
    private String Thumbnail;
    private String VideoId;
    private String VideoUrl;
    private String VideoCover;

    public int getType() {
        return Type;
    }

    public void setType(int Type) {
        this.Type = Type;
    }

    public String getOriginal() {
        return Original;
    }

    public void setOriginal(String Original) {
        this.Original = Original;
    }

    public String getThumbnail() {
        return Thumbnail;
    }

    public void setThumbnail(String Thumbnail) {
        this.Thumbnail = Thumbnail;
    }

    public String getVideoId() {
        return VideoId;
    }

    public void setVideoId(String VideoId) {
        this.VideoId = VideoId;
    }

    public String getVideoUrl() {
        return VideoUrl;
    }

    public void setVideoUrl(String VideoUrl) {
        this.VideoUrl = VideoUrl;
    }

    public String getVideoCover() {
        return VideoCover;
    }

    public void setVideoCover(String VideoCover) {
        this.VideoCover = VideoCover;
    }
}
