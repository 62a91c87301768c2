/*
 * Holds the full record for one museum item: text content, cover, audio and link URLs, embedded
 * player markup, audit fields (created and updated date, time and by), a deleted flag, status and
 * type codes, and a list of transcoded renditions. All values go in and out through setters and
 * getters with no parsing. Dates and user ids therefore stay strings, and the int codes keep
 * whatever numbers were stored.
 */
package com.tencent.zx.api.dto.academy;

import java.util.List;

public class MusemDetailBean {
    private String AudioUrl;// "自定义"
    private String BizId;// "BfG5M2ImHw6k"
    private String ClassifyId;// "示例ItemCode"
    private String Content;// "示例内容"
    private String CoverUrl;// "示例值"
    /**
     * Date and time are kept in separate strings. One is in year-month-day form, and the other
     * adds hours, minutes and seconds. Nothing here derives one from the other, so they can
     * disagree if only one is set.
     */
    private String CreateDate;// "2020-06-27"
    private String CreateTime;// "2020-06-27 16:03:55"
    /**
     * CreatedBy and UpdatedBy are strings even though the examples are numeric, so compare them as
     * text.
     */
    private String CreatedBy;// "10"
    /**
     * Primitive int, so a missing value reads as 0, the same as the example.
     */
    private int Deleted;// 0
    /**
     * Holds markup, not a URL, so it is embedded rather than loaded as a link.
     */
    private String FileContent;// embedded player iframe markup
    private String Id;
    private String LinkUrl;
    private String Psign;// "http:\/\/......."
    private int Status;// "正式"
    private String SubAppId;
    private String Title;// "示例名称"
    /**
     * Null until setTranscodeResultList is called. The getter returns the stored list itself, so
     * changes made through it affect this object.
     */
    private List<TranscodeResultListDTO> TranscodeResultList;
    private int Type;
    private String UpdateDate;// "2020-06-28"
    private String UpdateTime;// "2020-06-28 14:19:44"
    private String UpdatedBy;// "1"

    public String getAudioUrl() {
        return this.AudioUrl;
    }

    public String getBizId() {
        return this.BizId;
    }

    public String getClassifyId() {
        return this.ClassifyId;
    }

    public String getContent() {
        return this.Content;
    }

    public String getCoverUrl() {
        return this.CoverUrl;
    }

    public String getCreateDate() {
        return this.CreateDate;
    }

    public String getCreateTime() {
        return this.CreateTime;
    }

    public String getCreatedBy() {
        return this.CreatedBy;
    }

    public int getDeleted() {
        return this.Deleted;
    }

    public String getFileContent() {
        return this.FileContent;
    }

    public String getId() {
        return this.Id;
    }

    public String getLinkUrl() {
        return this.LinkUrl;
    }
    public String getPsign() {
        return this.Psign;
    }
    public int getStatus() {
        return this.Status;
    }

    public String getSubAppId() {
        return this.SubAppId;
    }

    public String getTitle() {
        return this.Title;
    }

    public List<TranscodeResultListDTO> getTranscodeResultList() {
        return this.TranscodeResultList;
    }

    public int getType() {
        return this.Type;
    }

    public String getUpdateDate() {
        return this.UpdateDate;
    }

    public String getUpdateTime() {
        return this.UpdateTime;
    }

    public String getUpdatedBy() {
        return this.UpdatedBy;
    }

    /**
     * In every setter here the parameter shares the field's name, so the this. prefix is needed
     * for the value to land in the field.
     */
    public void setAudioUrl(String AudioUrl) {
        this.AudioUrl = AudioUrl;
    }

    public void setBizId(String BizId) {
        this.BizId = BizId;
    }

    public void setClassifyId(String ClassifyId) {
        this.ClassifyId = ClassifyId;
    }

    public void setContent(String Content) {
        this.Content = Content;
    }

    public void setCoverUrl(String CoverUrl) {
        this.CoverUrl = CoverUrl;
    }

    public void setCreateDate(String CreateDate) {
        this.CreateDate = CreateDate;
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

    public void setFileContent(String FileContent) {
        this.FileContent = FileContent;
    }

    public void setId(String Id) {
        this.Id = Id;
    }

    public void setLinkUrl(String LinkUrl) {
        this.LinkUrl = LinkUrl;
    }
    public void setPsign(String Psign) {
        this.Psign = Psign;
    }

    public void setStatus(int Status) {
        this.Status = Status;
    }

    public void setSubAppId(String SubAppId) {
        this.SubAppId = SubAppId;
    }

    public void setTitle(String Title) {
        this.Title = Title;
    }

    public void setTranscodeResultList(List<TranscodeResultListDTO> TranscodeResultList) {
        this.TranscodeResultList = TranscodeResultList;
    }

    public void setType(int Type) {
        this.Type = Type;
    }

    public void setUpdateDate(String UpdateDate) {
        this.UpdateDate = UpdateDate;
    }

    public void setUpdateTime(String UpdateTime) {
        this.UpdateTime = UpdateTime;
    }

    public void setUpdatedBy(String UpdatedBy) {
        this.UpdatedBy = UpdatedBy;
    }

    /**
     * Each entry pairs a Definition label, such as the quality name in the example, with the Url
     * of that rendition.
     */
    public static class TranscodeResultListDTO {
        private String Definition;// "原始画质"
        private String Url;// "http://......."

        public String getDefinition() {
            return this.Definition;
        }

        public String getUrl() {
            return this.Url;
        }

        public void setDefinition(String Definition) {
            this.Definition = Definition;
        }

        public void setUrl(String Url) {
            this.Url = Url;
        }
    }
}
