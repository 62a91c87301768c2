/*
 * Carries one reading plan as the server sends it: id, title, content, update time and
 * attachments. The nested FileList type holds the file name and address that one attachment entry
 * describes.
 */
package com.tencent.zx.api.dto.me;

import java.util.List;

/**
 * 读书计划详情；FileList 每项是一个附件的 JSON 串（{@link FileList}）
 */
public class ReadBookPlaneDetailBean {
    private String BizId;
    private String Title;
    private String Content;
    private String UpdateTime;
    /**
     * Entries stay raw JSON strings here. Nothing in this class turns them into FileList objects,
     * so whoever reads the list must parse each entry.
     */
    private List<String> FileList;

    public String getBizId() {
        return BizId;
    }

    public void setBizId(String bizId) {
        BizId = bizId;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public String getContent() {
        return Content;
    }

    public void setContent(String content) {
        Content = content;
    }

    public String getUpdateTime() {
        return UpdateTime;
    }

    public void setUpdateTime(String updateTime) {
        UpdateTime = updateTime;
    }

    public List<String> getFileList() {
        return FileList;
    }

    public void setFileList(List<String> fileList) {
        FileList = fileList;
    }

    public static class FileList {
        private String FileName;
        private String Url;

        public String getFileName() {
            return FileName;
        }

        public void setFileName(String fileName) {
            FileName = fileName;
        }

        public String getUrl() {
            return Url;
        }

        public void setUrl(String url) {
            Url = url;
        }
    }
}
