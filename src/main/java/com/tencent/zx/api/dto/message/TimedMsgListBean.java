/*
 * Types a list response of scheduled messages by giving TimeMsgBean as RespListDTO's type
 * argument. Each message holds its group, user, content, send time and creation and update fields,
 * plus two extra fields, maxLines and isExpand, that start at 1 and false rather than at the type
 * defaults.
 */
package com.tencent.zx.api.dto.message;

import com.tencent.zx.api.dto.RespListDTO;

import java.io.Serializable;

public class TimedMsgListBean extends RespListDTO<TimedMsgListBean.TimeMsgBean> {
    /**
     * Not declared static, so each TimeMsgBean holds a hidden reference to an enclosing
     * TimedMsgListBean and can only be created through one, as in list.new TimeMsgBean(); Java
     * serialization of an entry also serializes that enclosing object.
     */
    public class TimeMsgBean implements Serializable {

        private String BizId;
        private String CreateTime;
        private String CreatedBy;
        private int Deleted;
        private String GroupId;
        private String Id;
        private String SendContent;
        private String SendTime;

        private int Status;
        private String UpdateTime;
        private String UpdatedBy;
        private String UserId;
        /**
         * maxLines begins at 1 and isExpand at false, so a fresh entry reports one line and not
         * expanded until a caller sets them.
         */
        private int maxLines = 1;
        private boolean isExpand = false;

        public String getBizId() {
            return BizId;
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

        public String getGroupId() {
            return GroupId;
        }

        public String getId() {
            return Id;
        }

        public int getMaxLines() {
            return maxLines;
        }

        public String getSendContent() {
            return SendContent;
        }

        public String getSendTime() {
            return SendTime;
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

        public String getUserId() {
            return UserId;
        }

        /**
         * The boolean field isExpand is read by isExpand() and written by setExpand, so bean-style
         * tools see it as a property named expand, not isExpand.
         */
        public boolean isExpand() {
            return isExpand;
        }

        public void setBizId(String bizId) {
            BizId = bizId;
        }

        public void setCreateTime(String createTime) {
            CreateTime = createTime;
        }

        public void setCreatedBy(String createdBy) {
            CreatedBy = createdBy;
        }

        public void setDeleted(int deleted) {
            Deleted = deleted;
        }

        public void setExpand(boolean expand) {
            isExpand = expand;
        }

        public void setGroupId(String groupId) {
            GroupId = groupId;
        }

        public void setId(String id) {
            Id = id;
        }

        public void setMaxLines(int maxLines) {
            this.maxLines = maxLines;
        }

        public void setSendContent(String sendContent) {
            SendContent = sendContent;
        }

        public void setSendTime(String sendTime) {
            SendTime = sendTime;
        }

        public void setStatus(int status) {
            Status = status;
        }

        public void setUpdateTime(String updateTime) {
            UpdateTime = updateTime;
        }

        public void setUpdatedBy(String updatedBy) {
            UpdatedBy = updatedBy;
        }

        public void setUserId(String userId) {
            UserId = userId;
        }
    }
}
