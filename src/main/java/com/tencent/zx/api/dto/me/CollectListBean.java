/*
 * Describes a list response of collected items: the outer class binds RespListDTO's type parameter
 * to its nested CollectBean, and each CollectBean carries one entry's data. CollectBean repeats
 * the audit and content fields of CollectDetailBean and adds an essence ID and type, a description
 * and a cover URL. Every accessor is a plain get/set pair with no validation, and both the outer
 * and the nested class implement Serializable.
 */
package com.tencent.zx.api.dto.me;

import com.tencent.zx.api.dto.RespListDTO;

import java.io.Serializable;

public class CollectListBean extends RespListDTO<CollectListBean.CollectBean> implements Serializable {

    /**
     * Declared static, so items can be created on their own without an enclosing CollectListBean
     * instance, unlike the inner item class of HelpAndFeedbackListBean.
     */
    public static class CollectBean implements Serializable {

        private String Id;
        private String CreateTime;
        private String UpdateTime;
        private String CreatedBy;
        private String UpdatedBy;
        /**
         * Deleted is the only int field, so a new item reads 0 for it, while every String field
         * reads null until it is set.
         */
        private int Deleted;
        private String BizId;
        private String Content;
        private String Title;
        private String SourceName;
        private String ContentTime;
        /**
         * Type is a String here but an int in CollectDetailBean, so compare or convert with that
         * in mind when copying data between the two classes.
         */
        private String Type;
        private String UserId;
        /**
         * EssenceId, EssenceType, Des and CoverUrl exist only on the list item and not on
         * CollectDetailBean, so building an item from a detail record leaves these four null.
         */
        private String EssenceId;
        private String EssenceType;
        private String Des;
        private String CoverUrl;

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

        public String getType() {
            return Type;
        }

        public String getUserId() {
            return UserId;
        }

        public String getEssenceId() {
            return EssenceId;
        }

        public String getEssenceType() {
            return EssenceType;
        }

        public String getDes() {
            return Des;
        }

        public String getCoverUrl() {
            return CoverUrl;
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

        public void setType(String type) {
            Type = type;
        }

        public void setUserId(String userId) {
            UserId = userId;
        }

        public void setEssenceId(String essenceId) {
            EssenceId = essenceId;
        }

        public void setEssenceType(String essenceType) {
            EssenceType = essenceType;
        }

        public void setDes(String des) {
            Des = des;
        }

        public void setCoverUrl(String coverUrl) {
            CoverUrl = coverUrl;
        }
    }
}
