/*
 * Describes a page of group notices by binding the generic RespListDTO parent to GroupNoticeBean.
 * Each GroupNoticeBean carries the notice's ids, group id, content, status, audit times and
 * deletion flag as plain fields. It also holds two local flags for line count and expansion that
 * start at 1 and false and change only through their setters.
 */
package com.tencent.zx.api.dto.group;

import com.tencent.zx.api.dto.RespListDTO;

public class GroupNoticeListBean extends RespListDTO<GroupNoticeListBean.GroupNoticeBean> {

    public static class GroupNoticeBean {
        /**
         * BizId and Id are both labelled as the notice ID but are separate fields set
         * independently, so code must pick one consistently; nothing here keeps them equal.
         */
        private String BizId;//公告ID
        private String Id;//公告ID
        private String GroupId;//小组ID
        private String Content;//内容
        private int Status;//状态
        private String CreateTime;//创建时间
        private String CreatedBy;//创建人
        private String UpdateTime;//修改时间
        private String UpdatedBy;//修改人
        /**
         * An int, not a boolean, so any value can arrive; the class does not interpret it.
         */
        private int Deleted;//标记是否删除
        /**
         * Not among the notice's data fields; every new bean starts with 1 and false whatever its
         * content, until the setters change them.
         */
        private int maxLines = 1;
        private boolean isExpand = false;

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

        public String getBizId() {
            return BizId;
        }

        public void setBizId(String bizId) {
            BizId = bizId;
        }

        public String getId() {
            return Id;
        }

        public void setId(String id) {
            Id = id;
        }

        public String getGroupId() {
            return GroupId;
        }

        public void setGroupId(String groupId) {
            GroupId = groupId;
        }

        public String getContent() {
            return Content;
        }

        public void setContent(String content) {
            Content = content;
        }

        public int getStatus() {
            return Status;
        }

        public void setStatus(int status) {
            Status = status;
        }

        public String getCreateTime() {
            return CreateTime;
        }

        public void setCreateTime(String createTime) {
            CreateTime = createTime;
        }

        public String getCreatedBy() {
            return CreatedBy;
        }

        public void setCreatedBy(String createdBy) {
            CreatedBy = createdBy;
        }

        public String getUpdateTime() {
            return UpdateTime;
        }

        public void setUpdateTime(String updateTime) {
            UpdateTime = updateTime;
        }

        public String getUpdatedBy() {
            return UpdatedBy;
        }

        public void setUpdatedBy(String updatedBy) {
            UpdatedBy = updatedBy;
        }

        public int getDeleted() {
            return Deleted;
        }

        public void setDeleted(int deleted) {
            Deleted = deleted;
        }
    }
}
