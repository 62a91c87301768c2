/*
 * Models a paged list of reading shares, with ReadingShareBean as RespListDTO's element type. Each
 * element carries twenty-one values that overlap those of ReadShareDetailBean, adding three sort
 * values and a separate create date. It lacks that class's Id, Deleted, CreatedBy and UpdatedBy
 * fields. All members are plain field accessors, so interpreting codes and ordering values is left
 * to the caller.
 */
package com.tencent.zx.api.dto.common;

import com.tencent.zx.api.dto.RespListDTO;

import java.io.Serializable;

/**
 * The outer class and the element both implement Serializable, so a whole page can go through Java
 * serialization.
 */
public class ReadingShareListBean extends RespListDTO<ReadingShareListBean.ReadingShareBean> implements Serializable {
    public static class ReadingShareBean implements Serializable {
        private String BizId;
        private int CommentsCount;
        private String Content;
        /**
         * CreateDate and CreateTime are independent strings, and neither setter fills the other,
         * so they can disagree if only one is set.
         */
        private String CreateDate;
        private String CreateTime;
        /**
         * FileJson is kept unparsed, so callers decode it and must allow for null.
         */
        private String FileJson;
        /**
         * IsLike and Likes are updated independently, so changing one leaves the other as it was.
         */
        private int IsLike;
        private int Likes;
        /**
         * MaxSort, NextSort and Sort are Strings, so comparing them directly is lexicographic:
         * "20" orders before "3".
         */
        private String MaxSort;
        private String NextSort;
        private int Publish;
        private int Recommend;
        private String Sort;
        /**
         * Status, Publish, Recommend, TranscodingStatus and Type are int codes with no constants
         * here, and each reads 0 until set.
         */
        private int Status;
        private String Title;
        private int TranscodingStatus;
        private int Type;
        private String UpdateTime;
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

        public String getCreateDate() {
            return CreateDate;
        }

        public String getCreateTime() {
            return CreateTime;
        }

        public String getFileJson() {
            return FileJson;
        }

        public int getIsLike() {
            return IsLike;
        }

        public int getLikes() {
            return Likes;
        }

        public String getMaxSort() {
            return MaxSort;
        }

        public String getNextSort() {
            return NextSort;
        }

        public int getPublish() {
            return Publish;
        }

        public int getRecommend() {
            return Recommend;
        }

        public String getSort() {
            return Sort;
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

        public void setCreateDate(String CreateDate) {
            this.CreateDate = CreateDate;
        }

        public void setCreateTime(String CreateTime) {
            this.CreateTime = CreateTime;
        }

        public void setFileJson(String FileJson) {
            this.FileJson = FileJson;
        }

        public void setIsLike(int IsLike) {
            this.IsLike = IsLike;
        }

        public void setLikes(int Likes) {
            this.Likes = Likes;
        }

        public void setMaxSort(String MaxSort) {
            this.MaxSort = MaxSort;
        }

        public void setNextSort(String NextSort) {
            this.NextSort = NextSort;
        }

        public void setPublish(int Publish) {
            this.Publish = Publish;
        }

        public void setRecommend(int Recommend) {
            this.Recommend = Recommend;
        }

        public void setSort(String Sort) {
            this.Sort = Sort;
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
