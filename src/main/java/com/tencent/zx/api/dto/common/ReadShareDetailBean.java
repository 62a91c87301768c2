/*
 * Holds the full details of one reading share as twenty-one mutable values. These cover its title
 * and text, an attached-file field kept as a raw string, like and comment counters, several
 * integer flags and codes, and author and audit fields. Each field has its own getter and setter
 * with no parsing, validation or derived values, so callers interpret every code themselves.
 */
package com.tencent.zx.api.dto.common;

/**
 * Represents a single object rather than a list, so it does not extend RespListDTO.
 */
public class ReadShareDetailBean {
    private String BizId;
    private int CommentsCount;
    private String Content;
    private String CreateTime;
    private String CreatedBy;
    private int Deleted;
    /**
     * FileJson stays a raw String that nothing in this class parses, so callers must decode its
     * contents themselves and handle null.
     */
    private String FileJson;
    private String Id;
    /**
     * IsLike is an int, not a boolean, so it can hold values other than 0 and 1; what each value
     * means is up to callers.
     */
    private int IsLike;
    /**
     * Likes and CommentsCount are independent counters, and setIsLike does not change Likes, so a
     * caller toggling a like must update both.
     */
    private int Likes;
    private int Publish;
    private int Recommend;
    private int Status;
    private String Title;
    /**
     * TranscodingStatus and Type are bare int codes with no enum or constants here, so unset
     * values read as 0.
     */
    private int TranscodingStatus;
    private int Type;
    private String UpdateTime;
    private String UpdatedBy;
    private String UserHeadImg;
    private String UserId;
    private String UserName;

    public String getBizId() {
        return BizId;
    }

    public int getCommentsCount() {
        return CommentsCount;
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

    public int getDeleted() {
        return Deleted;
    }

    public String getFileJson() {
        return FileJson;
    }

    public String getId() {
        return Id;
    }

    public int getIsLike() {
        return IsLike;
    }

    public int getLikes() {
        return Likes;
    }

    public int getPublish() {
        return Publish;
    }

    public int getRecommend() {
        return Recommend;
    }

    public int getStatus() {
        return Status;
    }

    public String getTitle() {
        return Title;
    }

    public int getTranscodingStatus() {
        return TranscodingStatus;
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

    public String getUserHeadImg() {
        return UserHeadImg;
    }

    public String getUserId() {
        return UserId;
    }

    public String getUserName() {
        return UserName;
    }

    public void setBizId(String BizId) {
        this.BizId = BizId;
    }

    public void setCommentsCount(int CommentsCount) {
        this.CommentsCount = CommentsCount;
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

    public void setDeleted(int Deleted) {
        this.Deleted = Deleted;
    }

    public void setFileJson(String FileJson) {
        this.FileJson = FileJson;
    }

    public void setId(String Id) {
        this.Id = Id;
    }

    public void setIsLike(int IsLike) {
        this.IsLike = IsLike;
    }

    public void setLikes(int Likes) {
        this.Likes = Likes;
    }

    public void setPublish(int Publish) {
        this.Publish = Publish;
    }

    public void setRecommend(int Recommend) {
        this.Recommend = Recommend;
    }

    public void setStatus(int Status) {
        this.Status = Status;
    }

    public void setTitle(String Title) {
        this.Title = Title;
    }

    public void setTranscodingStatus(int TranscodingStatus) {
        this.TranscodingStatus = TranscodingStatus;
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

    public void setUserHeadImg(String UserHeadImg) {
        this.UserHeadImg = UserHeadImg;
    }

    public void setUserId(String UserId) {
        this.UserId = UserId;
    }

    public void setUserName(String UserName) {
        this.UserName = UserName;
    }
}
