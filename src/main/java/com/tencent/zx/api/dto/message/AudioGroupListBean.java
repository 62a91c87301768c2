/*
 * Holds a count and a list of group members as a mutable bean; the getters and setters store and
 * return values without copies or checks.
 */
package com.tencent.zx.api.dto.message;

import java.io.Serializable;
import java.util.List;

public class AudioGroupListBean implements Serializable {
    /**
     * Total is stored on its own and is not derived from MembersData, so it can differ from the
     * list's size; for example, Total can be 40 while the list holds 10 entries.
     */
    private int Total;
    private List<AudioGroupBean> MembersData;

    public List<AudioGroupBean> getMembersData() {
        return MembersData;
    }

    public int getTotal() {
        return Total;
    }

    public void setMembersData(List<AudioGroupBean> membersData) {
        MembersData = membersData;
    }

    public void setTotal(int total) {
        Total = total;
    }

    public static class AudioGroupBean {
        private String GroupId;
        private String HeadImg;
        /**
         * MemberType is a free string; this class defines no set of values for it.
         */
        private String MemberType;
        private String UserId;
        private String UserName;

        public String getGroupId() {
            return GroupId;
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

        public void setGroupId(String groupId) {
            GroupId = groupId;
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
