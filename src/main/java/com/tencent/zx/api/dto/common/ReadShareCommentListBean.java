/*
 * Describes a paged list of comments on a reading share, with CommentBean as the element type
 * passed to RespListDTO. Each comment holds fourteen values: the text, the share it belongs to,
 * author and audit fields, ordering values and status flags, all exposed through plain getters and
 * setters.
 */
package com.tencent.zx.api.dto.common;

import com.tencent.zx.api.dto.RespListDTO;

public class ReadShareCommentListBean extends RespListDTO<ReadShareCommentListBean.CommentBean> {
    /**
     * CommentBean is static, so comment elements are created on their own, independent of any list
     * instance.
     */
    public static class CommentBean {
        private String BizId;
        private String Comments;
        private String CreateTime;
        private String CreatedBy;
        /**
         * Deleted and Status are ints and default to 0 when never set.
         */
        private int Deleted;
        /**
         * MaxSort and Sort are both held as text, so comparing them as strings orders by
         * characters: "100" comes before "99".
         */
        private String MaxSort;
        /**
         * ShareId is stored as given, and nothing here checks that it names an existing share.
         */
        private String ShareId;
        private String Sort;
        private int Status;
        private String UpdateTime;
        private String UpdatedBy;
        private String UserHeadImg;
        private String UserId;
        private String UserName;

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

        public String getMaxSort() {
            return MaxSort;
        }

        public String getShareId() {
            return ShareId;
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

        public void setMaxSort(String MaxSort) {
            this.MaxSort = MaxSort;
        }

        public void setShareId(String ShareId) {
            this.ShareId = ShareId;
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
