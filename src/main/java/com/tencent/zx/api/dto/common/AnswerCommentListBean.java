/*
 * Holds one page of comments on an answer. The outer type fixes RespListDTO's element type to
 * CommentBean. Each CommentBean is a plain mutable record whose getters return exactly what its
 * setters last stored. No method validates or converts anything, so empty, null or out-of-range
 * values pass through unchanged.
 */
package com.tencent.zx.api.dto.common;

import com.tencent.zx.api.dto.RespListDTO;

import java.io.Serializable;

/**
 * Adds no members of its own; all list and paging behaviour comes from RespListDTO, with
 * CommentBean as the element type.
 */
public class AnswerCommentListBean extends RespListDTO<AnswerCommentListBean.CommentBean> {
    /**
     * Implements Serializable, so renaming, retyping or removing a field changes its serialized
     * form; the fields keep their capitalised names as they stand.
     */
    public static class CommentBean implements Serializable {
        private String AnswerId;
        private String BizId;
        private String Comments;
        /**
         * Times are held as unparsed Strings; any formatting or ordering by time happens outside
         * this bean.
         */
        private String CreateTime;
        private String CreatedBy;
        /**
         * Deleted and Status are plain ints that default to 0 on a new instance, and nothing here
         * restricts which values they may hold.
         */
        private int Deleted;
        private String PublishTime;
        /**
         * Sort is kept as a String here, while AnswerListBean.AnswerBean stores its Sort as a
         * long, so copying between them needs a conversion.
         */
        private String Sort;
        private int Status;
        private String UpdateTime;
        private String UpdatedBy;
        private String UserHeadImg;
        private String UserId;
        private String UserName;

        public String getAnswerId() {
            return AnswerId;
        }

        public String getBizId() {
            return BizId;
        }

        public String getComments() {
            return Comments;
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

        public String getPublishTime() {
            return PublishTime;
        }

        public String getSort() {
            return Sort;
        }

        public int getStatus() {
            return Status;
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

        public void setAnswerId(String AnswerId) {
            this.AnswerId = AnswerId;
        }

        public void setBizId(String BizId) {
            this.BizId = BizId;
        }

        public void setComments(String Comments) {
            this.Comments = Comments;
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

        public void setPublishTime(String PublishTime) {
            this.PublishTime = PublishTime;
        }

        public void setSort(String Sort) {
            this.Sort = Sort;
        }

        public void setStatus(int Status) {
            this.Status = Status;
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

}
