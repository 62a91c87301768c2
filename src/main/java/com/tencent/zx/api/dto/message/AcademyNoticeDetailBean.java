/*
 * Holds one academy notice as a mutable bean: its text, an integer status and deleted flag, audit
 * names and times kept as strings, attachment file entries and transcode results. Values are set
 * through the setters or by filling fields whose names match the capitalized keys in the sample
 * below. They are read back through the getters with no conversion or checks. Both lists are
 * stored and returned by reference, so a caller that edits a returned list changes this bean's
 * state.
 */
package com.tencent.zx.api.dto.message;

import java.io.Serializable;
import java.util.List;

/**
 * Implements Serializable, so for Java serialization to succeed, every object reachable from its
 * fields must also be serializable, including the list elements; the nested file type below
 * implements it too.
 */
public class AcademyNoticeDetailBean implements Serializable {

    /**
     * BizId : string
     * Title : string
     * Content : string
     * Status : 0
     * SubAppId : string
     * AudioUrl : string
     * AcademyNoticeFiles : [{"FileUrl":"string","FileType":"string","FileName":"string","FileSize":"string"}]
     * Deleted : 0
     * CreatedBy : string
     * CreateTime : string
     * UpdatedBy : string
     * UpdateTime : string
     */

    private String BizId;
    private String Title;
    private String Content;
    /**
     * Status and Deleted are primitive ints, so a missing value reads back as 0 rather than null,
     * and callers cannot tell an absent value from an explicit 0.
     */
    private int Status;
    private String SubAppId;
    private String AudioUrl;
    /**
     * Psign, like Id and TranscodeResultList, does not appear in the sample key list above; it is
     * carried as an opaque string.
     */
    private String Psign;
    private int Deleted;
    private String CreatedBy;
    /**
     * Times are kept as plain strings; no parsing or format check happens here.
     */
    private String CreateTime;
    private String UpdatedBy;
    private String UpdateTime;
    /**
     * FileUrl : string
     * FileType : string
     * FileName : string
     * FileSize : string
     */

    private List<AcademyNoticeFilesBean> AcademyNoticeFiles;
    /**
     * Reuses the transcode entry type nested in ReadingGroupDetailBean rather than a type of its
     * own, so both beans share one element shape.
     */
    private List<ReadingGroupDetailBean.TranscodeResultListDTO> TranscodeResultList;
    private String Id;

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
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

    public String getSubAppId() {
        return SubAppId;
    }

    public void setSubAppId(String subAppId) {
        SubAppId = subAppId;
    }

    public String getAudioUrl() {
        return AudioUrl;
    }

    public void setAudioUrl(String audioUrl) {
        AudioUrl = audioUrl;
    }

    public String getPsign() {
        return Psign;
    }

    public void setPsign(String psign) {
        Psign = psign;
    }

    public int getDeleted() {
        return Deleted;
    }

    public void setDeleted(int deleted) {
        Deleted = deleted;
    }

    public String getCreatedBy() {
        return CreatedBy;
    }

    public void setCreatedBy(String createdBy) {
        CreatedBy = createdBy;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String createTime) {
        CreateTime = createTime;
    }

    public String getUpdatedBy() {
        return UpdatedBy;
    }

    public void setUpdatedBy(String updatedBy) {
        UpdatedBy = updatedBy;
    }

    public String getUpdateTime() {
        return UpdateTime;
    }

    public void setUpdateTime(String updateTime) {
        UpdateTime = updateTime;
    }

    /**
     * Returns the stored list itself, which is null until a list has been set.
     */
    public List<AcademyNoticeFilesBean> getAcademyNoticeFiles() {
        return AcademyNoticeFiles;
    }

    public void setAcademyNoticeFiles(List<AcademyNoticeFilesBean> AcademyNoticeFiles) {
        this.AcademyNoticeFiles = AcademyNoticeFiles;
    }

    public List<ReadingGroupDetailBean.TranscodeResultListDTO> getTranscodeResultList() {
        return TranscodeResultList;
    }

    public void setTranscodeResultList(List<ReadingGroupDetailBean.TranscodeResultListDTO> TranscodeResultList) {
        this.TranscodeResultList = TranscodeResultList;
    }

    /**
     * One attachment entry; FileSize is a string, so any numeric size must be parsed by the
     * caller.
     */
    public static class AcademyNoticeFilesBean implements Serializable {
        private String FileUrl;
        private String FileType;
        private String FileName;
        private String FileSize;

        public String getFileUrl() {
            return FileUrl;
        }

        public void setFileUrl(String FileUrl) {
            this.FileUrl = FileUrl;
        }

        public String getFileType() {
            return FileType;
        }

        public void setFileType(String FileType) {
            this.FileType = FileType;
        }

        public String getFileName() {
            return FileName;
        }

        public void setFileName(String FileName) {
            this.FileName = FileName;
        }

        public String getFileSize() {
            return FileSize;
        }

        public void setFileSize(String FileSize) {
            this.FileSize = FileSize;
        }
    }
}
