/*
 * Response model for a list of comments attached to paragraphs of a reader text. It extends
 * RespListDTO with ParagraphCommentBean as the item type, so each list entry is one comment.
 * ParagraphCommentBean only holds values through plain getters and setters, with no checks or
 * conversion.
 */
package com.tencent.zx.api.dto.reader;

import com.tencent.zx.api.dto.RespListDTO;

public class ParagraphCommentListBean extends RespListDTO<ParagraphCommentListBean.ParagraphCommentBean> {


    /**
     * Declared as a non-static inner class, so by the language rules each instance is tied to an
     * enclosing ParagraphCommentListBean instance and cannot be created without one.
     */
    public class ParagraphCommentBean {

        private String Cbid;
        private String UserId;
        private String UserName;
        private String HeadImg;
        /**
         * Plain int, so an entry that was never given an offset reads back as 0 rather than null.
         */
        private int ParagraphOffset;
        private String BizId;
        private String CommentContent;
        private String SelectedContent;
        /**
         * Kept as a String, so no date parsing or format check happens here.
         */
        private String CreateTime;

        public String getCbid() {
            return Cbid;
        }

        public String getUserId() {
            return UserId;
        }

        public String getUserName() {
            return UserName;
        }

        public String getHeadImg() {
            return HeadImg;
        }

        public int getParagraphOffset() {
            return ParagraphOffset;
        }

        public String getBizId() {
            return BizId;
        }

        public String getCommentContent() {
            return CommentContent;
        }

        public String getSelectedContent() {
            return SelectedContent;
        }

        public String getCreateTime() {
            return CreateTime;
        }

        public void setCbid(String Cbid) {
            this.Cbid = Cbid;
        }

        public void setUserId(String UserId) {
            this.UserId = UserId;
        }

        public void setUserName(String UserName) {
            this.UserName = UserName;
        }

        public void setHeadImg(String HeadImg) {
            this.HeadImg = HeadImg;
        }

        public void setParagraphOffset(int ParagraphOffset) {
            this.ParagraphOffset = ParagraphOffset;
        }

        public void setBizId(String BizId) {
            this.BizId = BizId;
        }

        public void setCommentContent(String CommentContent) {
            this.CommentContent = CommentContent;
        }

        public void setCreateTime(String CreateTime) {
            this.CreateTime = CreateTime;
        }
    }
}
