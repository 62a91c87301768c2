/*
 * Holds one self-group notice in full: ids, title, content, status, a single File string, audit
 * times, a deletion flag and a list of attachment entries. All members are plain fields with
 * accessors and no logic. The class and its nested FileListBean both implement Serializable, so
 * the notice and its attachment list can be serialized as a whole, provided the List instance set
 * on it is serializable too.
 */
package com.tencent.zx.api.dto.group;

import java.io.Serializable;
import java.util.List;

public class SelfGroupNoticeDetailBean implements Serializable {
    private String Id;
    /**
     * Separate from Id and BizId; nothing here links the three values.
     */
    private String AppointmentGroupId;
    private String BizId;
    private String Title;//标题
    private String Content;//内容
    private int Status;//状态
    /**
     * A single string kept apart from FileList; the two are set independently and nothing keeps
     * them consistent.
     */
    private String File;//文件
    private String CreateTime;//创建时间
    private String CreatedBy;//创建人
    private String UpdateTime;//修改时间
    private String UpdatedBy;//修改人
    private int Deleted;//标记是否删除

    /**
     * Null until setFileList runs; getFileList returns this same list, so edits by a caller change
     * the bean.
     */
    private List<FileListBean> FileList;

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getAppointmentGroupId() {
        return AppointmentGroupId;
    }

    public void setAppointmentGroupId(String appointmentGroupId) {
        AppointmentGroupId = appointmentGroupId;
    }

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

    public int getStatus() {
        return Status;
    }

    public void setStatus(int status) {
        Status = status;
    }

    public String getFile() {
        return File;
    }

    public void setFile(String file) {
        File = file;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String createTime) {
        CreateTime = createTime;
    }

    public String getCreatedBy() {
        return CreatedBy;
    }

    public void setCreatedBy(String createdBy) {
        CreatedBy = createdBy;
    }

    public String getUpdateTime() {
        return UpdateTime;
    }

    public void setUpdateTime(String updateTime) {
        UpdateTime = updateTime;
    }

    public String getUpdatedBy() {
        return UpdatedBy;
    }

    public void setUpdatedBy(String updatedBy) {
        UpdatedBy = updatedBy;
    }

    public int getDeleted() {
        return Deleted;
    }

    public void setDeleted(int deleted) {
        Deleted = deleted;
    }

    public List<FileListBean> getFileList() {
        return FileList;
    }

    public void setFileList(List<FileListBean> fileList) {
        FileList = fileList;
    }

    /**
     * Uses lowercase field names unlike the outer class, so code reading fields sees names such as
     * fileName and url here. It must stay Serializable because the outer class holds a List of it.
     */
    public static class FileListBean implements Serializable {
        private String fileName;
        /**
         * Size is a String, not a number, so comparing or summing sizes needs parsing first.
         */
        private String fileSize;
        private String fileType;
        private String url;

        public String getFileName() {
            return fileName;
        }

        public void setFileName(String fileName) {
            this.fileName = fileName;
        }

        public String getFileSize() {
            return fileSize;
        }

        public void setFileSize(String fileSize) {
            this.fileSize = fileSize;
        }

        public String getFileType() {
            return fileType;
        }

        public void setFileType(String fileType) {
            this.fileType = fileType;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
