/*
 * Binds the generic RespListDTO base to the nested ApplyBean type. ApplyBean is a plain data
 * holder of ten String fields, and its accessors do nothing but read or overwrite one field each.
 * Nothing is checked, converted or defaulted between a setter call and the matching getter, so a
 * value comes back exactly as it was stored.
 */
package com.tencent.zx.api.dto.group;

import com.tencent.zx.api.dto.RespListDTO;

public class ApplyListBean extends RespListDTO<ApplyListBean.ApplyBean> {

    /**
     * Every field is a String, CreateTime included, so no date parsing or format check happens
     * here. A field that was never set stays null, and readers must allow for that.
     */
    public static class ApplyBean {
        /**
         * Field names start with a capital letter while the accessors use the usual getX/setX
         * form. The setters can assign with a bare name because the lower-case parameter does not
         * shadow the capitalised field.
         */
        private String BizId;
        private String CppccMemberNo;
        private String CreateTime;
        private String DisplayPosition;
        private String GroupId;
        private String GroupName;
        private String HeadImg;
        private String MemberType;
        private String UserId;
        private String UserName;

        public String getBizId() {
            return BizId;
        }

        public String getCppccMemberNo() {
            return CppccMemberNo;
        }

        public String getCreateTime() {
            return CreateTime;
        }

        public String getDisplayPosition() {
            return DisplayPosition;
        }

        public String getGroupId() {
            return GroupId;
        }

        public String getGroupName() {
            return GroupName;
        }

        public String getHeadImg() {
            return HeadImg;
        }

        public String getMemberType() {
            return MemberType;
        }

        public String getUserId() {
            return UserId;
        }

        public String getUserName() {
            return UserName;
        }

        public void setBizId(String bizId) {
            BizId = bizId;
        }

        public void setCppccMemberNo(String cppccMemberNo) {
            CppccMemberNo = cppccMemberNo;
        }

        public void setCreateTime(String createTime) {
            CreateTime = createTime;
        }

        public void setDisplayPosition(String displayPosition) {
            DisplayPosition = displayPosition;
        }

        public void setGroupId(String groupId) {
            GroupId = groupId;
        }

        public void setGroupName(String groupName) {
            GroupName = groupName;
        }

        public void setHeadImg(String headImg) {
            HeadImg = headImg;
        }

        public void setMemberType(String memberType) {
            MemberType = memberType;
        }

        public void setUserId(String userId) {
            UserId = userId;
        }

        public void setUserName(String userName) {
            UserName = userName;
        }
    }
}
