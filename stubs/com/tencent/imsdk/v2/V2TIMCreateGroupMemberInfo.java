// Stand-in for the Tencent IM SDK (not served): a member to add when creating a group.
package com.tencent.imsdk.v2;

public class V2TIMCreateGroupMemberInfo {
    private String userID;
    private int role = V2TIMGroupMemberFullInfo.V2TIM_GROUP_MEMBER_ROLE_MEMBER;

    public String getUserID() { return userID; }
    public void setUserID(String userID) { this.userID = userID; }
    public int getRole() { return role; }
    public void setRole(int role) { this.role = role; }
}
