/*
 * Describes one attached file by its url, type, name and size, and toString lists all four for
 * logging.
 */
package com.tencent.zx.base.entity;

public class FeedbackBean {

    private String FileUrl;
    private String FileType;
    private String FileName;
    /**
     * An int, so the largest size it can hold is 2147483647; larger values cannot be stored.
     */
    private int FileSize;

    public String getFileName() {
        return FileName;
    }

    public int getFileSize() {
        return FileSize;
    }

    public String getFileType() {
        return FileType;
    }

    public String getFileUrl() {
        return FileUrl;
    }

    public void setFileName(String fileName) {
        FileName = fileName;
    }

    public void setFileSize(int fileSize) {
        FileSize = fileSize;
    }

    public void setFileType(String fileType) {
        FileType = fileType;
    }

    public void setFileUrl(String fileUrl) {
        FileUrl = fileUrl;
    }

    @Override
    public String toString() {
        return "FeedbackBean{" +
                "FileUrl='" + FileUrl + '\'' +
                ", FileType='" + FileType + '\'' +
                ", FileName='" + FileName + '\'' +
                ", FileSize=" + FileSize +
                '}';
    }
}
