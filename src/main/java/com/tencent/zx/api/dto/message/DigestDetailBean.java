/*
 * A plain mutable bean for one detail record: string fields, boxed Integer fields and a list of
 * nested TranscodeResultsDTO entries. Each is read and written only through a matching getter and
 * setter, with no checks or conversion. Both the outer class and TranscodeResultsDTO implement
 * Serializable, so a whole record, list included, can pass through Java serialization as long as
 * the list object assigned to it is itself serializable. Neither class declares serialVersionUID.
 * The runtime therefore derives one from the class shape, and adding, removing or retyping a field
 * changes it.
 */
package com.tencent.zx.api.dto.message;

import java.io.Serializable;
import java.util.List;

public class DigestDetailBean implements Serializable {

    private String AudioUrl;
    private String BizId;
    private String Content;
    private String CreateTime;
    private String CreatedBy;
    /**
     * Deleted, Status and Type are boxed Integer, so an unset value reads as null rather than 0.
     * Unboxing one into an int, as in int s = getStatus(), throws NullPointerException when it is
     * null.
     */
    private Integer Deleted;
    private String GroupId;
    private String GroupName;
    private String Id;
    private String Psign;
    private Integer Status;
    private String SubAppId;
    private String Title;
    /**
     * Stays null until setTranscodeResults is called. The setter stores the caller's list itself
     * and the getter hands back that same reference, so a change made through either side shows up
     * in this record.
     */
    private List<TranscodeResultsDTO> TranscodeResults;
    private Integer Type;
    private String UpdateTime;
    private String UpdatedBy;

    public String getAudioUrl() {
        return AudioUrl;
    }

    public String getBizId() {
        return BizId;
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

    public String getGroupId() {
        return GroupId;
    }

    public String getGroupName() {
        return GroupName;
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

    public List<TranscodeResultsDTO> getTranscodeResults() {
        return TranscodeResults;
    }

    public Integer getType() {
        return Type;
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

    public void setGroupId(String GroupId) {
        this.GroupId = GroupId;
    }

    public void setGroupName(String GroupName) {
        this.GroupName = GroupName;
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

    public void setTranscodeResults(List<TranscodeResultsDTO> TranscodeResults) {
        this.TranscodeResults = TranscodeResults;
    }

    public void setType(Integer Type) {
        this.Type = Type;
    }

    public void setUpdateTime(String UpdateTime) {
        this.UpdateTime = UpdateTime;
    }

    public void setUpdatedBy(String UpdatedBy) {
        this.UpdatedBy = UpdatedBy;
    }

    /**
     * Static nested class, so it can be created with new DigestDetailBean.TranscodeResultsDTO()
     * without an outer instance. It has to stay Serializable for an outer record holding a list of
     * these to serialize.
     */
    public static class TranscodeResultsDTO implements Serializable {

        /**
         * Bitrate, Height, Size and Width are kept as strings, so any arithmetic needs a parse
         * first. For example, Integer.parseInt(getWidth()) throws NumberFormatException on text
         * that is not a whole number.
         */
        private String Bitrate;
        private String Container;
        private String Definition;
        /**
         * Duration is the only numeric field in this class and is a boxed Double, so it reads null
         * when it was never set.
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
