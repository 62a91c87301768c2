/*
 * Holds one page of questions, each a QABean that carries question data plus an embedded list of
 * its answers in the nested QABean.AnswerListBean type. The outer class fixes RespListDTO's
 * element type to QABean and adds only the Serializable marker. All three types are flat mutable
 * records: setters store arguments as given and getters return them, with no validation, copying
 * or conversion. The nested answer type shares its simple name with the top-level AnswerListBean
 * in this package but is a different class with different fields.
 */
package com.tencent.zx.api.dto.common;

import com.tencent.zx.api.dto.RespListDTO;

import java.io.Serializable;
import java.util.List;

/**
 * Unlike AnswerListBean and AnswerCommentListBean, this outer type declares Serializable itself;
 * it adds no fields beyond what RespListDTO provides.
 */
public class QAListBean extends RespListDTO<QAListBean.QABean> implements Serializable {

    /**
     * Each QABean is one question: its own fields describe the question and the asker, and
     * AnswerList holds the answers attached to it.
     */
    public static class QABean implements Serializable {
        /**
         * AnswerCount is stored independently of AnswerList. Nothing keeps it equal to
         * AnswerList.size(), and it stays 0 when unset even if the list has entries.
         */
        private int AnswerCount;
        /**
         * The simple name AnswerListBean here resolves to the nested QABean.AnswerListBean
         * declared below, because a member type shadows the same-named top-level class in the
         * package. Assigning a list of the top-level AnswerListBean will not compile.
         */
        private List<AnswerListBean> AnswerList;
        private String BizId;
        private String CategoryId;
        private String CreateTime;
        private String CreatedBy;
        private int Deleted;
        /**
         * ExcellentAnswerCount is a stored count like AnswerCount and is not derived from the
         * Excellent flags of the listed answers.
         */
        private int ExcellentAnswerCount;
        /**
         * QABean keeps the question's identifier in Id, while the answer beans refer to a question
         * through their QuestionId field.
         */
        private String Id;
        private int OriginalStatus;
        private String PublishTime;
        private String QuestionContent;
        /**
         * Sort is a String here, as in the nested answer type, whereas AnswerListBean.AnswerBean
         * stores it as a long.
         */
        private String Sort;
        private int Status;
        private String UpdateTime;
        private String UpdatedBy;
        private String UserHeadImg;
        private String UserId;
        private String UserName;

        public int getAnswerCount() {
            return AnswerCount;
        }

        /**
         * Returns the stored list itself, or null if setAnswerList was never called, so code that
         * iterates it must handle null.
         */
        public List<AnswerListBean> getAnswerList() {
            return AnswerList;
        }

        public String getBizId() {
            return BizId;
        }

        public String getCategoryId() {
            return CategoryId;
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

        public int getExcellentAnswerCount() {
            return ExcellentAnswerCount;
        }

        public String getId() {
            return Id;
        }

        public int getOriginalStatus() {
            return OriginalStatus;
        }

        public String getPublishTime() {
            return PublishTime;
        }

        public String getQuestionContent() {
            return QuestionContent;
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

        public void setAnswerCount(int AnswerCount) {
            this.AnswerCount = AnswerCount;
        }

        /**
         * Keeps the caller's list object, so later additions or removals through either reference
         * are seen by both.
         */
        public void setAnswerList(List<AnswerListBean> AnswerList) {
            this.AnswerList = AnswerList;
        }

        public void setBizId(String BizId) {
            this.BizId = BizId;
        }

        public void setCategoryId(String CategoryId) {
            this.CategoryId = CategoryId;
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

        public void setExcellentAnswerCount(int ExcellentAnswerCount) {
            this.ExcellentAnswerCount = ExcellentAnswerCount;
        }

        public void setId(String Id) {
            this.Id = Id;
        }

        public void setOriginalStatus(int OriginalStatus) {
            this.OriginalStatus = OriginalStatus;
        }

        public void setPublishTime(String PublishTime) {
            this.PublishTime = PublishTime;
        }

        public void setQuestionContent(String QuestionContent) {
            this.QuestionContent = QuestionContent;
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


        /**
         * Describes one answer within a question's AnswerList. Compared with the top-level
         * AnswerListBean.AnswerBean, it adds Id, ImageVideoCount, OriginalStatus and
         * QuestionAnswerCount, lacks IsLike and the question content and asker fields, and stores
         * Sort as a String.
         */
        public static class AnswerListBean implements Serializable {
            private String AnswerContent;
            private String BizId;
            /**
             * CommentsCount, LikesCount and QuestionAnswerCount are counts stored as given, not
             * computed from any list in this bean.
             */
            private int CommentsCount;
            private String CreateTime;
            private String CreatedBy;
            private int Deleted;
            private int Excellent;
            private String FileId;
            /**
             * FileJson is an unparsed String; FileId and FileType are kept alongside it with no
             * check that they match.
             */
            private String FileJson;
            private int FileType;
            private String Id;
            /**
             * ImageVideoCount is an int stored as given; it is not derived from FileJson or
             * FileType.
             */
            private int ImageVideoCount;
            private int LikesCount;
            /**
             * OriginalStatus appears on both QABean and this answer type as a separate int, and
             * setting one does not change the other.
             */
            private int OriginalStatus;
            private int Publish;
            private String PublishTime;
            private int QuestionAnswerCount;
            /**
             * QuestionId is a String link back to a question; nothing ensures it matches the Id of
             * the QABean whose AnswerList holds this answer.
             */
            private String QuestionId;
            /**
             * Sort is a String, so ordering answers by it compares text unless a caller converts
             * it first, which puts "10" before "9".
             */
            private String Sort;
            /**
             * Status, Deleted, Excellent, Publish and TranscodingStatus are ints that default to 0
             * and accept any value.
             */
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

            public String getBizId() {
                return BizId;
            }

            public int getCommentsCount() {
                return CommentsCount;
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

            public int getExcellent() {
                return Excellent;
            }

            public String getFileId() {
                return FileId;
            }

            public String getFileJson() {
                return FileJson;
            }

            public int getFileType() {
                return FileType;
            }

            /**
             * Returns null when unset. The Id of an answer and the Id of its question are separate
             * fields on separate objects.
             */
            public String getId() {
                return Id;
            }

            public int getImageVideoCount() {
                return ImageVideoCount;
            }

            public int getLikesCount() {
                return LikesCount;
            }

            public int getOriginalStatus() {
                return OriginalStatus;
            }

            public int getPublish() {
                return Publish;
            }

            public String getPublishTime() {
                return PublishTime;
            }

            public int getQuestionAnswerCount() {
                return QuestionAnswerCount;
            }

            public String getQuestionId() {
                return QuestionId;
            }

            public String getSort() {
                return Sort;
            }

            public int getStatus() {
                return Status;
            }

            public int getTranscodingStatus() {
                return TranscodingStatus;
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

            public void setAnswerContent(String AnswerContent) {
                this.AnswerContent = AnswerContent;
            }

            public void setBizId(String BizId) {
                this.BizId = BizId;
            }

            public void setCommentsCount(int CommentsCount) {
                this.CommentsCount = CommentsCount;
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

            public void setExcellent(int Excellent) {
                this.Excellent = Excellent;
            }

            public void setFileId(String FileId) {
                this.FileId = FileId;
            }

            public void setFileJson(String FileJson) {
                this.FileJson = FileJson;
            }

            public void setFileType(int FileType) {
                this.FileType = FileType;
            }

            public void setId(String Id) {
                this.Id = Id;
            }

            /**
             * Stores the count as given; a negative value is not rejected.
             */
            public void setImageVideoCount(int ImageVideoCount) {
                this.ImageVideoCount = ImageVideoCount;
            }

            public void setLikesCount(int LikesCount) {
                this.LikesCount = LikesCount;
            }

            public void setOriginalStatus(int OriginalStatus) {
                this.OriginalStatus = OriginalStatus;
            }

            public void setPublish(int Publish) {
                this.Publish = Publish;
            }

            public void setPublishTime(String PublishTime) {
                this.PublishTime = PublishTime;
            }

            public void setQuestionAnswerCount(int QuestionAnswerCount) {
                this.QuestionAnswerCount = QuestionAnswerCount;
            }

            public void setQuestionId(String QuestionId) {
                this.QuestionId = QuestionId;
            }

            public void setSort(String Sort) {
                this.Sort = Sort;
            }

            public void setStatus(int Status) {
                this.Status = Status;
            }

            public void setTranscodingStatus(int TranscodingStatus) {
                this.TranscodingStatus = TranscodingStatus;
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

}
