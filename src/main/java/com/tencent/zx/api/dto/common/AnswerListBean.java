/*
 * Holds one page of answers. The outer type fixes RespListDTO's element type to AnswerBean, a flat
 * mutable Serializable record for a single answer that also carries its question's text and asker.
 * Accessors are paired per field and simply store and return values, so nothing is validated or
 * converted. Compared with AnswerDetailBean, it adds CreatedBy, Deleted, UpdateTime and UpdatedBy,
 * lacks QuestionAnswerCount, ShowExcellentButton and isRefresh, and stores QuestionUserId and Sort
 * as long instead of String.
 */
package com.tencent.zx.api.dto.common;

import com.tencent.zx.api.dto.RespListDTO;

import java.io.Serializable;

/**
 * Declares no members of its own; list contents and any paging data come from RespListDTO.
 */
public class AnswerListBean extends RespListDTO<AnswerListBean.AnswerBean>{

    /**
     * The simple name AnswerListBean is also declared as a nested type inside QAListBean.QABean
     * with a different field set, so an import or qualified name decides which one a file refers
     * to.
     */
    public static class AnswerBean implements Serializable{
        private String AnswerContent;
        private String BizId;
        private int CommentsCount;
        private String CreateTime;
        private String CreatedBy;
        /**
         * Deleted, Excellent, IsLike, Publish, Status and TranscodingStatus are ints that start at
         * 0 and accept any value; no enum or range check is applied.
         */
        private int Deleted;
        private int Excellent;
        private String FileId;
        /**
         * FileJson is kept as an unparsed String next to FileId and FileType, and this bean does
         * not check that they agree.
         */
        private String FileJson;
        private int FileType;
        private int IsLike;
        private int LikesCount;
        private int Publish;
        private String PublishTime;
        private String QuestionContent;
        private String QuestionCreateTime;
        private String QuestionId;
        private String QuestionUserHeadImg;
        /**
         * Declared as a long, so it cannot be null: an instance never given a value reports 0,
         * unlike the String id fields, which report null.
         */
        private long QuestionUserId;
        private String QuestionUserName;
        /**
         * Also a long defaulting to 0. QABean and CommentBean keep Sort as a String, so an
         * ordering that mixes these beans must convert one side.
         */
        private long Sort;
        private int Status;
        private int TranscodingStatus;
        private String UpdateTime;
        private String UpdatedBy;
        private String UserHeadImg;
        private String UserId;
        private String UserName;

        public String getAnswerContent() {
            return AnswerContent;
        }

        public void setAnswerContent(String AnswerContent) {
            this.AnswerContent = AnswerContent;
        }

        public String getBizId() {
            return BizId;
        }

        public void setBizId(String BizId) {
            this.BizId = BizId;
        }

        public int getCommentsCount() {
            return CommentsCount;
        }

        public void setCommentsCount(int CommentsCount) {
            this.CommentsCount = CommentsCount;
        }

        public String getCreateTime() {
            return CreateTime;
        }

        public void setCreateTime(String CreateTime) {
            this.CreateTime = CreateTime;
        }

        public String getCreatedBy() {
            return CreatedBy;
        }

        public void setCreatedBy(String CreatedBy) {
            this.CreatedBy = CreatedBy;
        }

        public int getDeleted() {
            return Deleted;
        }

        public void setDeleted(int Deleted) {
            this.Deleted = Deleted;
        }

        public int getExcellent() {
            return Excellent;
        }

        public void setExcellent(int Excellent) {
            this.Excellent = Excellent;
        }

        public String getFileId() {
            return FileId;
        }

        public void setFileId(String FileId) {
            this.FileId = FileId;
        }

        public String getFileJson() {
            return FileJson;
        }

        public void setFileJson(String FileJson) {
            this.FileJson = FileJson;
        }

        public int getFileType() {
            return FileType;
        }

        public void setFileType(int FileType) {
            this.FileType = FileType;
        }

        public int getIsLike() {
            return IsLike;
        }

        public void setIsLike(int IsLike) {
            this.IsLike = IsLike;
        }

        public int getLikesCount() {
            return LikesCount;
        }

        public void setLikesCount(int LikesCount) {
            this.LikesCount = LikesCount;
        }

        public int getPublish() {
            return Publish;
        }

        public void setPublish(int Publish) {
            this.Publish = Publish;
        }

        public String getPublishTime() {
            return PublishTime;
        }

        public void setPublishTime(String PublishTime) {
            this.PublishTime = PublishTime;
        }

        public String getQuestionContent() {
            return QuestionContent;
        }

        public void setQuestionContent(String QuestionContent) {
            this.QuestionContent = QuestionContent;
        }

        public String getQuestionCreateTime() {
            return QuestionCreateTime;
        }

        public void setQuestionCreateTime(String QuestionCreateTime) {
            this.QuestionCreateTime = QuestionCreateTime;
        }

        public String getQuestionId() {
            return QuestionId;
        }

        public void setQuestionId(String QuestionId) {
            this.QuestionId = QuestionId;
        }

        public String getQuestionUserHeadImg() {
            return QuestionUserHeadImg;
        }

        public void setQuestionUserHeadImg(String QuestionUserHeadImg) {
            this.QuestionUserHeadImg = QuestionUserHeadImg;
        }

        /**
         * Returns 0 rather than null when the id was never set.
         */
        public long getQuestionUserId() {
            return QuestionUserId;
        }

        public void setQuestionUserId(long QuestionUserId) {
            this.QuestionUserId = QuestionUserId;
        }

        public String getQuestionUserName() {
            return QuestionUserName;
        }

        public void setQuestionUserName(String QuestionUserName) {
            this.QuestionUserName = QuestionUserName;
        }

        /**
         * Because Sort is numeric here, ordering by it is numeric and 9 comes before 10. The
         * String Sort in the other beans would compare "10" before "9".
         */
        public long getSort() {
            return Sort;
        }

        public void setSort(long Sort) {
            this.Sort = Sort;
        }

        public int getStatus() {
            return Status;
        }

        public void setStatus(int Status) {
            this.Status = Status;
        }

        public int getTranscodingStatus() {
            return TranscodingStatus;
        }

        public void setTranscodingStatus(int TranscodingStatus) {
            this.TranscodingStatus = TranscodingStatus;
        }

        public String getUpdateTime() {
            return UpdateTime;
        }

        public void setUpdateTime(String UpdateTime) {
            this.UpdateTime = UpdateTime;
        }

        public String getUpdatedBy() {
            return UpdatedBy;
        }

        public void setUpdatedBy(String UpdatedBy) {
            this.UpdatedBy = UpdatedBy;
        }

        public String getUserHeadImg() {
            return UserHeadImg;
        }

        public void setUserHeadImg(String UserHeadImg) {
            this.UserHeadImg = UserHeadImg;
        }

        public String getUserId() {
            return UserId;
        }

        public void setUserId(String UserId) {
            this.UserId = UserId;
        }

        public String getUserName() {
            return UserName;
        }

        public void setUserName(String UserName) {
            this.UserName = UserName;
        }
    }
}
