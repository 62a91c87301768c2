/*
 * Holds one collected item's record as plain mutable data: audit fields (IDs, creation and update
 * times and authors, a Deleted flag), the item's business ID, title, content, source name and
 * content time, a numeric Type and the owning user ID. Every getter returns its field unchanged
 * and every setter stores its argument without checks, so nulls and any int value are accepted. It
 * implements Serializable, so an instance can be passed through Java serialization.
 */
package com.tencent.zx.api.dto.me;

import java.io.Serializable;

public class CollectDetailBean implements Serializable {

    private String Id;
    private String CreateTime;
    private String UpdateTime;
    private String CreatedBy;
    private String UpdatedBy;
    /**
     * Deleted is an int, not a boolean, so it reads 0 on a new instance; nothing in this class
     * interprets its value.
     */
    private int Deleted;
    private String BizId;
    private String Content;
    private String Title;
    private String SourceName;
    private String ContentTime;
    /**
     * Type is an int here, while the list item CollectListBean.CollectBean keeps its Type as a
     * String, so moving data between the two needs a conversion.
     */
    private int Type;
    private String UserId;

    public String getId() {
        return Id;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public String getUpdateTime() {
        return UpdateTime;
    }

    public String getCreatedBy() {
        return CreatedBy;
    }

    public String getUpdatedBy() {
        return UpdatedBy;
    }

    public int getDeleted() {
        return Deleted;
    }

    public String getBizId() {
        return BizId;
    }

    public String getContent() {
        return Content;
    }

    public String getTitle() {
        return Title;
    }

    public String getSourceName() {
        return SourceName;
    }

    public String getContentTime() {
        return ContentTime;
    }

    public int getType() {
        return Type;
    }

    public String getUserId() {
        return UserId;
    }

    public void setId(String id) {
        Id = id;
    }

    public void setCreateTime(String createTime) {
        CreateTime = createTime;
    }

    public void setUpdateTime(String updateTime) {
        UpdateTime = updateTime;
    }

    public void setCreatedBy(String createdBy) {
        CreatedBy = createdBy;
    }

    public void setUpdatedBy(String updatedBy) {
        UpdatedBy = updatedBy;
    }

    public void setDeleted(int deleted) {
        Deleted = deleted;
    }

    public void setBizId(String bizId) {
        BizId = bizId;
    }

    public void setContent(String content) {
        Content = content;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public void setSourceName(String sourceName) {
        SourceName = sourceName;
    }

    public void setContentTime(String contentTime) {
        ContentTime = contentTime;
    }

    public void setType(int type) {
        Type = type;
    }

    public void setUserId(String userId) {
        UserId = userId;
    }
}
