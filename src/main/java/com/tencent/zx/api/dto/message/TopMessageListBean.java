/*
 * Types a list response of top messages by giving TopMessage as RespListDTO's type argument; each
 * entry holds the message id, content, ShowName, group, creation time and a RotationStatus code.
 */
package com.tencent.zx.api.dto.message;

import com.tencent.zx.api.dto.RespListDTO;

import java.io.Serializable;

public class TopMessageListBean extends RespListDTO<TopMessageListBean.TopMessage> {
    /**
     * Not static, so an entry needs an enclosing TopMessageListBean to be created, as in list.new
     * TopMessage(). Fields are public as well as having accessors, so direct writes skip the
     * setters.
     */
    public class TopMessage implements Serializable {

        public String BizId;
        public String CreateTime;
        public String GroupId;
        public String Id;
        public String MsgContent;
        public String MsgId;
        /**
         * RotationStatus is a primitive int, so an unset value reads as 0.
         */
        public int RotationStatus;
        public String ShowName;
        public String UserId;
        /**
         * isSpannStr has no getter or setter and, as a boolean field, stays false until a caller
         * assigns it directly.
         */
        public boolean isSpannStr;

        public String getBizId() {
            return BizId;
        }

        public String getCreateTime() {
            return CreateTime;
        }

        public String getGroupId() {
            return GroupId;
        }

        public String getId() {
            return Id;
        }

        public String getMsgContent() {
            return MsgContent;
        }

        public String getMsgId() {
            return MsgId;
        }

        public int getRotationStatus() {
            return RotationStatus;
        }

        public String getShowName() {
            return ShowName;
        }

        public String getUserId() {
            return UserId;
        }

        public void setBizId(String bizId) {
            BizId = bizId;
        }

        public void setCreateTime(String createTime) {
            CreateTime = createTime;
        }

        public void setGroupId(String groupId) {
            GroupId = groupId;
        }

        public void setId(String id) {
            Id = id;
        }

        public void setMsgContent(String msgContent) {
            MsgContent = msgContent;
        }

        public void setMsgId(String msgId) {
            MsgId = msgId;
        }

        public void setRotationStatus(int rotationStatus) {
            RotationStatus = rotationStatus;
        }

        public void setShowName(String showName) {
            ShowName = showName;
        }

        public void setUserId(String userId) {
            UserId = userId;
        }
    }
}
