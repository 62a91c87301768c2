/*
 * Models a paged list of recommended books, binding RespListDTO's element type to
 * ReadingRecommendBean. Each element is a serializable holder of eight text values: the book name,
 * author, publisher, reason, two image addresses, creation time and an identifier, each reached by
 * one plain getter and setter.
 */
package com.tencent.zx.api.dto.common;

import com.tencent.zx.api.dto.RespListDTO;

import java.io.Serializable;

/**
 * Both this class and its nested element implement Serializable, so the list and its elements can
 * go through Java serialization together.
 */
public class ReadingRecommendListBean extends RespListDTO<ReadingRecommendListBean.ReadingRecommendBean> implements Serializable {
    public static class ReadingRecommendBean implements Serializable {
        private String BizId;
        private String BookAuthor;
        /**
         * CoverUrl and Thumbnail are separate strings, and neither setter derives one from the
         * other, so a caller must set each.
         */
        private String CoverUrl;
        private String CreateTime;
        private String PublishingHouse;
        private String RecommendBookName;
        private String RecommendReason;
        private String Thumbnail;

        public String getBizId() {
            return BizId;
        }

        public String getBookAuthor() {
            return BookAuthor;
        }

        public String getCoverUrl() {
            return CoverUrl;
        }

        public String getCreateTime() {
            return CreateTime;
        }

        public String getPublishingHouse() {
            return PublishingHouse;
        }

        public String getRecommendBookName() {
            return RecommendBookName;
        }

        public String getRecommendReason() {
            return RecommendReason;
        }

        public String getThumbnail() {
            return Thumbnail;
        }

        public void setBizId(String BizId) {
            this.BizId = BizId;
        }

        public void setBookAuthor(String BookAuthor) {
            this.BookAuthor = BookAuthor;
        }

        public void setCoverUrl(String CoverUrl) {
            this.CoverUrl = CoverUrl;
        }

        public void setCreateTime(String CreateTime) {
            this.CreateTime = CreateTime;
        }

        public void setPublishingHouse(String PublishingHouse) {
            this.PublishingHouse = PublishingHouse;
        }

        public void setRecommendBookName(String RecommendBookName) {
            this.RecommendBookName = RecommendBookName;
        }

        public void setRecommendReason(String RecommendReason) {
            this.RecommendReason = RecommendReason;
        }

        public void setThumbnail(String Thumbnail) {
            this.Thumbnail = Thumbnail;
        }
    }
}
