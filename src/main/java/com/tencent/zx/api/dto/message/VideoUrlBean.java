/*
 * Like OfficeUrlBean, it pairs a file name with a Url, but it adds a separate FileId, so a media
 * item carries both its id and its address. Unset fields stay null.
 */
package com.tencent.zx.api.dto.message;

/**
 * 音视频内容（详情 Content 字段中的 JSON）：文件 id、地址与文件名
 */
public class VideoUrlBean {
    private String FileId;
    private String Url;
    private String FileName;

    public String getFileId() {
        return FileId;
    }

    public void setFileId(String fileId) {
        FileId = fileId;
    }

    public String getUrl() {
        return Url;
    }

    public void setUrl(String url) {
        Url = url;
    }

    public String getFileName() {
        return FileName;
    }

    public void setFileName(String fileName) {
        FileName = fileName;
    }
}
