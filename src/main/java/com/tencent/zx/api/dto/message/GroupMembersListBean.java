/*
 * Types a list response of group members by extending RespListDTO with GroupMember rows. Each row
 * has capitalised fields HeadImg, MemberType, UserId, UserName and an int UserType. It also has
 * two lower-case boolean flags, enAble and isSelect, which start as true and false.
 */
package com.tencent.zx.api.dto.message;

import com.tencent.zx.api.dto.RespListDTO;

public class GroupMembersListBean extends RespListDTO<GroupMembersListBean.GroupMember> {

    public static class GroupMember {

        private String HeadImg;
        private String MemberType;
        private String UserId;
        private String UserName;
        private boolean enAble = true;
        /**
         * The field isSelect and the getter isSelect() share a name, which Java allows because
         * fields and methods are looked up separately. Under the JavaBeans naming rule, isSelect
         * and setSelect together form a property named select.
         */
        private boolean isSelect = false;
        private int UserType;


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

        public int getUserType() {
            return UserType;
        }

        public boolean isEnAble() {
            return enAble;
        }

        public boolean isSelect() {
            return isSelect;
        }

        public void setEnAble(boolean enAble) {
            this.enAble = enAble;
        }

        public void setHeadImg(String HeadImg) {
            this.HeadImg = HeadImg;
        }

        public void setMemberType(String MemberType) {
            this.MemberType = MemberType;
        }

        public void setSelect(boolean select) {
            isSelect = select;
        }

        public void setUserId(String UserId) {
            this.UserId = UserId;
        }

        public void setUserName(String UserName) {
            this.UserName = UserName;
        }

        public void setUserType(int UserType) {
            this.UserType = UserType;
        }
    }
}
