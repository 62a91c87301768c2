/*
 * Paged list of book summaries, each with id, title, cover, author, publisher and category name; a
 * slimmer shape than DescribeBookDetailBean, with no intro, format or EPUB address.
 */
package com.tencent.zx.api.dto.academy;

import com.tencent.zx.api.dto.RespListDTO;

public class DescribeBookListBean extends RespListDTO<DescribeBookListBean.DescribeBookBean>{


    /**
     * Non-static inner class, so creating one needs an enclosing list, e.g. list.new
     * DescribeBookBean(); every field is a String and stays null until set.
     */
    public class DescribeBookBean{

        private String BizId;
        private String Title;
        private String CoverUrl;
        private String AuthorName;
        private String Publisher;
        /**
         * The category is carried by name only here, with no category id, unlike the CategoryId of
         * DescribeBookInfoBean.
         */
        private String CategoryName;

        public String getBizId() {
            return BizId;
        }

        public void setBizId(String BizId) {
            this.BizId = BizId;
        }

        public String getTitle() {
            return Title;
        }

        public void setTitle(String Title) {
            this.Title = Title;
        }

        public String getCoverUrl() {
            return CoverUrl;
        }

        public void setCoverUrl(String CoverUrl) {
            this.CoverUrl = CoverUrl;
        }

        public String getAuthorName() {
            return AuthorName;
        }

        public void setAuthorName(String AuthorName) {
            this.AuthorName = AuthorName;
        }

        public String getPublisher() {
            return Publisher;
        }

        public void setPublisher(String Publisher) {
            this.Publisher = Publisher;
        }

        public String getCategoryName() {
            return CategoryName;
        }

        public void setCategoryName(String CategoryName) {
            this.CategoryName = CategoryName;
        }
    }
}
