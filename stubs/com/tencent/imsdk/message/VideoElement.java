// Stand-in for the Tencent IM SDK (not served): video body element with its snapshot. The private
// field names are the ones the app writes by reflection.
package com.tencent.imsdk.message;

public class VideoElement extends MessageBaseElement {
    private String videoUUID;
    private int videoDownloadFlag;
    private String videoDownloadUrl;
    private int videoFileSize;
    private int videoBusinessID;
    private String videoType;
    private String videoFilePath;
    private int videoDuration;
    private String snapshotUUID;
    private int snapshotDownloadFlag;
    private String snapshotDownloadUrl;
    private int snapshotFileSize;
    private int snapshotWidth;
    private int snapshotHeight;
    private String snapshotType;
    private String snapshotFilePath;

    public String getVideoUUID() { return videoUUID; }
    public String getVideoDownloadUrl() { return videoDownloadUrl; }
    public int getVideoFileSize() { return videoFileSize; }
    public String getVideoType() { return videoType; }
    public void setVideoType(String videoType) { this.videoType = videoType; }
    public String getVideoFilePath() { return videoFilePath; }
    public void setVideoFilePath(String videoFilePath) { this.videoFilePath = videoFilePath; }
    public int getVideoDuration() { return videoDuration; }
    public void setVideoDuration(int videoDuration) { this.videoDuration = videoDuration; }
    public String getSnapshotUUID() { return snapshotUUID; }
    public String getSnapshotDownloadUrl() { return snapshotDownloadUrl; }
    public int getSnapshotFileSize() { return snapshotFileSize; }
    public int getSnapshotWidth() { return snapshotWidth; }
    public int getSnapshotHeight() { return snapshotHeight; }
    public String getSnapshotFilePath() { return snapshotFilePath; }
    public void setSnapshotFilePath(String snapshotFilePath) { this.snapshotFilePath = snapshotFilePath; }

    public void setUploadedVideo(String uuid, String url, int size) {
        videoUUID = uuid;
        videoDownloadUrl = url;
        videoFileSize = size;
        videoDownloadFlag = 2;
    }

    public void setUploadedSnapshot(String uuid, String url, int size, int width, int height) {
        snapshotUUID = uuid;
        snapshotDownloadUrl = url;
        snapshotFileSize = size;
        snapshotWidth = width;
        snapshotHeight = height;
        snapshotDownloadFlag = 2;
    }

    @Override
    public int getElementType() { return 5; }
}
