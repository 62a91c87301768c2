/*
 * Paged search result whose entries each hold an id, a category name and a BookList of further
 * entries of the same type, so results can nest to any depth.
 */
package com.tencent.zx.api.dto.academy;

import com.tencent.zx.api.dto.RespListDTO;

import java.util.List;

public class DescribeBookSearchListBean extends RespListDTO<DescribeBookSearchListBean.DescribeBookSearchBean> {


    public class DescribeBookSearchBean {

        private String BizId;
        private String CategoryName;
        /**
         * Typed as a list of DescribeBookSearchBean itself, so each inner entry again has only
         * BizId, CategoryName and BookList, with no title or cover fields.
         */
        private List<DescribeBookSearchBean> BookList;


        public String getBizId() {
            return BizId;
        }

        public void setBizId(String BizId) {
            this.BizId = BizId;
        }

        public String getCategoryName() {
            return CategoryName;
        }

        public void setCategoryName(String CategoryName) {
            this.CategoryName = CategoryName;
        }

        public List<DescribeBookSearchBean> getBookList() {
            return BookList;
        }

        public void setBookList(List<DescribeBookSearchBean> BookList) {
            this.BookList = BookList;
        }

    }
}
