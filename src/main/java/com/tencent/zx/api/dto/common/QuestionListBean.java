/*
 * Models a paged list of questions where each question record carries its own list of answer
 * records. The outer class supplies the RespListDTO element type, QuestionBean holds seventeen
 * per-question values, and AnswerListBean holds seven per-answer values. Every member is a direct
 * getter or setter over one field, so none of them derives, checks or copies data.
 */
package com.tencent.zx.api.dto.common;

import com.tencent.zx.api.dto.RespListDTO;

import java.io.Serializable;
import java.util.List;

/**
 * Extends RespListDTO with QuestionBean as the element type and implements Serializable itself.
 * Java serialization succeeds only if every object reachable from its fields is serializable,
 * which is why QuestionBean and AnswerListBean also implement Serializable.
 */
public class QuestionListBean extends RespListDTO<QuestionListBean.QuestionBean> implements Serializable {
    public static class QuestionBean implements Serializable {
        private int AnswerCount;
        /**
         * AnswerList is declared as the List interface, so serialization depends on the concrete
         * list instance assigned being serializable. A null list is allowed and serializes as
         * null.
         */
        private List<AnswerListBean> AnswerList;
        private String BizId;
        private String CategoryId;
        private String CategoryName;
        private String CreateTime;
        private String CreatedBy;
        /**
         * Deleted and Status are ints, so both read as 0 when never set.
         */
        private int Deleted;
        private String PublishTime;
        private String QuestionContent;
        /**
         * Sort is a String, so any ordering by it is textual: "10" compares before "9".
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
         * Returns the stored list itself, not a copy, so a caller that adds or removes answers
         * changes this question's list.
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

        public String getCategoryName() {
            return CategoryName;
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
         * Keeps the caller's list reference without copying, so later edits to that list show
         * through getAnswerList, and passing null clears the answers. AnswerCount is set
         * separately and is not kept in step with this list's size.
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

        public void setCategoryName(String CategoryName) {
            this.CategoryName = CategoryName;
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
         * Nested inside QuestionBean so the answer type is scoped to a question. It is static, so
         * answers can be built without a QuestionBean instance.
         */
        public static class AnswerListBean implements Serializable {
            private String AnswerContent;
            private String BizId;
            private String CreateTime;
            /**
             * QuestionId is a separate String, and nothing here checks that it matches the BizId
             * of the question whose list holds this answer.
             */
            private String QuestionId;
            private String UserHeadImg;
            private String UserId;
            private String UserName;

            public String getAnswerContent() {
                return AnswerContent;
            }

            public String getBizId() {
                return BizId;
            }

            public String getCreateTime() {
                return CreateTime;
            }

            public String getQuestionId() {
                return QuestionId;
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

            public void setCreateTime(String CreateTime) {
                this.CreateTime = CreateTime;
            }

            public void setQuestionId(String QuestionId) {
                this.QuestionId = QuestionId;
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
