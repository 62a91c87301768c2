/*
 * A Serializable mutable bean for a video detail record, shaped like DigestDetailBean with two
 * differences. Content is a nested ContentBean object describing a file rather than a string.
 * Deleted, Status and Type are primitive ints, so they read 0 rather than null when unset. Every
 * member is a plain getter or setter with no checks or conversion.
 */
package com.tencent.zx.api.dto.message;

import java.io.Serializable;
import java.util.List;

public class DigestVideoDetailBean implements Serializable {

    private String BizId;
    /**
     * Null until setContent is called, so a caller reading getContent().getUrl() needs a null
     * check first.
     */
    private ContentBean Content;
    private String CreateTime;
    private String CreatedBy;
    private int Deleted;
    private String GroupId;
    private String Id;
    private int Status;
    private String Title;
    /**
     * The element type is a wildcard, so code reading the list gets Object items and must cast
     * them itself. Only a serializable list keeps the outer record serializable.
     */
    private List<?> TranscodeResults;
    private int Type;
    private String UpdateTime;
    private String UpdatedBy;

    public String getBizId() {
        return BizId;
    }

    public ContentBean getContent() {
        return Content;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public String getCreatedBy() {
        return CreatedBy;
    }

    public int getDeleted() {
        return Deleted;
    }

    public String getGroupId() {
        return GroupId;
    }

    public String getId() {
        return Id;
    }

    public int getStatus() {
        return Status;
    }

    public String getTitle() {
        return Title;
    }

    public List<?> getTranscodeResults() {
        return TranscodeResults;
    }

    public int getType() {
        return Type;
    }

    public String getUpdateTime() {
        return UpdateTime;
    }

    public String getUpdatedBy() {
        return UpdatedBy;
    }

    public void setBizId(String BizId) {
        this.BizId = BizId;
    }

    public void setContent(ContentBean Content) {
        this.Content = Content;
    }

    public void setCreateTime(String CreateTime) {
        this.CreateTime = CreateTime;
    }

    public void setCreatedBy(String CreatedBy) {
        this.CreatedBy = CreatedBy;
    }

    public void setDeleted(int Deleted) {
        this.Deleted = Deleted;
    }

    public void setGroupId(String GroupId) {
        this.GroupId = GroupId;
    }

    public void setId(String Id) {
        this.Id = Id;
    }

    public void setStatus(int Status) {
        this.Status = Status;
    }

    public void setTitle(String Title) {
        this.Title = Title;
    }

    public void setTranscodeResults(List<?> TranscodeResults) {
        this.TranscodeResults = TranscodeResults;
    }

    public void setType(int Type) {
        this.Type = Type;
    }

    public void setUpdateTime(String UpdateTime) {
        this.UpdateTime = UpdateTime;
    }

    public void setUpdatedBy(String UpdatedBy) {
        this.UpdatedBy = UpdatedBy;
    }

    /**
     * Static nested class describing one file. Its fields use lower-case names, unlike the
     * capitalised fields of the outer class.
     */
    public static class ContentBean implements Serializable {

        private String fileId;
        private String fileName;
        /**
         * fileSize is an int, so it holds at most 2,147,483,647. A long size has to be cast down
         * before setFileSize accepts it, and that cast drops the high bits of any value above that
         * limit.
         */
        private int fileSize;
        private String fileType;
        private String url;

        public String getFileId() {
            return fileId;
        }

        public String getFileName() {
            return fileName;
        }

        public int getFileSize() {
            return fileSize;
        }

        public String getFileType() {
            return fileType;
        }

        public String getUrl() {
            return url;
        }

        public void setFileId(String fileId) {
            this.fileId = fileId;
        }

        public void setFileName(String fileName) {
            this.fileName = fileName;
        }

        public void setFileSize(int fileSize) {
            this.fileSize = fileSize;
        }

        public void setFileType(String fileType) {
            this.fileType = fileType;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
