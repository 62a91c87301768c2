/*
 * Describes one reading-group item with its text Content, an AudioUrl, creation and update fields,
 * and a list of transcoded media variants held in the nested TranscodeResultListDTO. Both classes
 * are serializable and are filled and read only through plain getters and setters, so the outer
 * bean keeps whatever list reference it is given.
 */
package com.tencent.zx.api.dto.message;

import java.io.Serializable;
import java.util.List;

public class ReadingGroupDetailBean implements Serializable {

    private String AudioUrl;
    private String BizId;
    /**
     * Classify, Deleted and Status are boxed Integer values, so they stay null when not set;
     * unboxing one, as in int s = bean.getStatus(), then throws NullPointerException, so check for
     * null first.
     */
    private Integer Classify;
    private String Content;
    /**
     * CreateTime and UpdateTime are kept as raw strings with no parsing, so whatever date format
     * the source uses passes through unchanged.
     */
    private String CreateTime;
    private String CreatedBy;
    private Integer Deleted;
    private String Id;
    private String Psign;
    private Integer Status;
    private String SubAppId;
    private String Title;
    /**
     * May be null or empty; callers that pick a variant should guard both cases, since get(0) on
     * an empty list throws IndexOutOfBoundsException.
     */
    private List<TranscodeResultListDTO> TranscodeResultList;
    private String UpdateTime;
    private String UpdatedBy;

    public String getAudioUrl() {
        return AudioUrl;
    }

    public String getBizId() {
        return BizId;
    }

    public Integer getClassify() {
        return Classify;
    }

    public String getContent() {
        return Content;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public String getCreatedBy() {
        return CreatedBy;
    }

    public Integer getDeleted() {
        return Deleted;
    }

    public String getId() {
        return Id;
    }

    public String getPsign() {
        return Psign;
    }

    public Integer getStatus() {
        return Status;
    }

    public String getSubAppId() {
        return SubAppId;
    }

    public String getTitle() {
        return Title;
    }

    /**
     * Returns the stored list itself rather than a copy, so adding or removing entries through it
     * changes this bean.
     */
    public List<TranscodeResultListDTO> getTranscodeResultList() {
        return TranscodeResultList;
    }

    public String getUpdateTime() {
        return UpdateTime;
    }

    public String getUpdatedBy() {
        return UpdatedBy;
    }

    public void setAudioUrl(String AudioUrl) {
        this.AudioUrl = AudioUrl;
    }

    public void setBizId(String BizId) {
        this.BizId = BizId;
    }

    public void setClassify(Integer Classify) {
        this.Classify = Classify;
    }

    public void setContent(String Content) {
        this.Content = Content;
    }

    public void setCreateTime(String CreateTime) {
        this.CreateTime = CreateTime;
    }

    public void setCreatedBy(String CreatedBy) {
        this.CreatedBy = CreatedBy;
    }

    public void setDeleted(Integer Deleted) {
        this.Deleted = Deleted;
    }

    public void setId(String Id) {
        this.Id = Id;
    }

    public void setPsign(String Psign) {
        this.Psign = Psign;
    }

    public void setStatus(Integer Status) {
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

    public void setUpdateTime(String UpdateTime) {
        this.UpdateTime = UpdateTime;
    }

    public void setUpdatedBy(String UpdatedBy) {
        this.UpdatedBy = UpdatedBy;
    }

    /**
     * Static nested, so entries can be created without an outer ReadingGroupDetailBean instance;
     * each entry describes one transcoded output.
     */
    public static class TranscodeResultListDTO implements Serializable {

        private String Bitrate;
        private String Container;
        private String Definition;
        /**
         * Duration is the only numeric field here and is a boxed Double that may be null; Bitrate,
         * Height, Size and Width are strings, so comparing them needs parsing first, for example
         * Integer.parseInt("720") for a Height of "720".
         */
        private Double Duration;
        private String Height;
        private String Md5;
        private String Size;
        private String Url;
        private String Width;

        public String getBitrate() {
            return Bitrate;
        }

        public String getContainer() {
            return Container;
        }

        public String getDefinition() {
            return Definition;
        }

        public Double getDuration() {
            return Duration;
        }

        public String getHeight() {
            return Height;
        }

        public String getMd5() {
            return Md5;
        }

        public String getSize() {
            return Size;
        }

        public String getUrl() {
            return Url;
        }

        public String getWidth() {
            return Width;
        }

        public void setBitrate(String Bitrate) {
            this.Bitrate = Bitrate;
        }

        public void setContainer(String Container) {
            this.Container = Container;
        }

        public void setDefinition(String Definition) {
            this.Definition = Definition;
        }

        public void setDuration(Double Duration) {
            this.Duration = Duration;
        }

        public void setHeight(String Height) {
            this.Height = Height;
        }

        public void setMd5(String Md5) {
            this.Md5 = Md5;
        }

        public void setSize(String Size) {
            this.Size = Size;
        }

        public void setUrl(String Url) {
            this.Url = Url;
        }

        public void setWidth(String Width) {
            this.Width = Width;
        }
    }
}
