/*
 * Binds the generic RespListDTO base to the nested GroupBookNoticeBean type. That type holds text
 * content, creator, group name, head image, creation time and a read status, plus two
 * display-state fields. Its accessors only read and write fields, with no checks or conversion.
 */
package com.tencent.zx.api.dto.group;

import com.tencent.zx.api.dto.RespListDTO;

public class GroupBookNoticeListBean extends RespListDTO<GroupBookNoticeListBean.GroupBookNoticeBean> {
    public static class GroupBookNoticeBean {
        private String BizId;
        private String Content;
        private String CreateTime;
        private String CreatedBy;
        private String GroupName;
        private String HeadImg;
        /**
         * ReadStatus is an int with no range check, and it reads as 0 when unset.
         */
        private int ReadStatus;


        /**
         * maxLines and isExpand start at 1 and false on every new instance. The class does not
         * link them, so changing one leaves the other as it was. The isExpand/setExpand pair
         * exposes isExpand as a JavaBeans property named expand.
         */
        private int maxLines = 1;
        private boolean isExpand = false;

        public String getBizId() {
            return BizId;
        }

        public String getContent() {
            return Content;
        }

        public String getCreateTime() {
            return CreateTime;
        }

        public String getCreatedBy() {
            return CreatedBy;
        }

        public String getGroupName() {
            return GroupName;
        }

        public String getHeadImg() {
            return HeadImg;
        }

        public int getMaxLines() {
            return maxLines;
        }

        public int getReadStatus() {
            return ReadStatus;
        }

        public boolean isExpand() {
            return isExpand;
        }

        public void setBizId(String bizId) {
            BizId = bizId;
        }

        public void setContent(String content) {
            Content = content;
        }

        public void setCreateTime(String createTime) {
            CreateTime = createTime;
        }

        public void setCreatedBy(String createdBy) {
            CreatedBy = createdBy;
        }

        public void setExpand(boolean expand) {
            isExpand = expand;
        }

        public void setGroupName(String groupName) {
            GroupName = groupName;
        }

        public void setHeadImg(String headImg) {
            HeadImg = headImg;
        }

        public void setMaxLines(int maxLines) {
            this.maxLines = maxLines;
        }

        public void setReadStatus(int readStatus) {
            ReadStatus = readStatus;
        }
    }

}
