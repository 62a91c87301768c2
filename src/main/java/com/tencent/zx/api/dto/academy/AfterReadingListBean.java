/*
 * Paged list of entries. Each entry holds who wrote it (user id, name and head image), when it was
 * written, its title and text, and the book it refers to by Cbid and BookName. Each entry also has
 * two public fields, maxLines and isExpand, with starting values; they sit beside the text fields
 * and have their own accessors.
 */
package com.tencent.zx.api.dto.academy;

import com.tencent.zx.api.dto.RespListDTO;

public class AfterReadingListBean extends RespListDTO<AfterReadingListBean.AfterReadingBean> {


    /**
     * Static nested, so an entry can be created without an AfterReadingListBean instance.
     */
    public static class AfterReadingBean {

        private String UserId;
        private String UserName;
        private String HeadImg;
        private String CreateTime;
        private String BizId;
        private String Title;
        private String Content;

        /**
         * Public and initialised, unlike the private fields, so it reads 0 until it is set, either
         * directly or through setMaxLines.
         */
        public int maxLines = 0;
        /**
         * Starts false; its accessors are named isExpand and setExpand, so accessor-based tools
         * see a property called expand.
         */
        public boolean isExpand = false;

        public int getMaxLines() {
            return maxLines;
        }

        public void setMaxLines(int maxLines) {
            this.maxLines = maxLines;
        }

        public boolean isExpand() {
            return isExpand;
        }

        public void setExpand(boolean expand) {
            isExpand = expand;
        }

        private int Shelf;//0没书架 1有书架
        /**
         * Book id paired with BookName below; a field with the same name, Cbid, also appears on
         * BookCaseBean and DescribeBookInfoBean.
         */
        private String Cbid;
        private String BookName;


        public String getUserId() {
            return UserId;
        }

        public void setUserId(String userId) {
            UserId = userId;
        }

        public String getUserName() {
            return UserName;
        }

        public void setUserName(String userName) {
            UserName = userName;
        }

        public String getHeadImg() {
            return HeadImg;
        }

        public void setHeadImg(String headImg) {
            HeadImg = headImg;
        }

        public String getCreateTime() {
            return CreateTime;
        }

        public void setCreateTime(String createTime) {
            CreateTime = createTime;
        }

        public String getBizId() {
            return BizId;
        }

        public void setBizId(String bizId) {
            BizId = bizId;
        }

        public String getTitle() {
            return Title;
        }

        public void setTitle(String title) {
            Title = title;
        }

        public String getContent() {
            return Content;
        }

        public void setContent(String content) {
            Content = content;
        }

        public int getShelf() {
            return Shelf;
        }

        public void setShelf(int shelf) {
            Shelf = shelf;
        }

        public String getCbid() {
            return Cbid;
        }

        public void setCbid(String cbid) {
            Cbid = cbid;
        }

        public String getBookName() {
            return BookName;
        }

        public void setBookName(String bookName) {
            BookName = bookName;
        }
    }
}
