// Stand-in for the Tencent IM SDK (not served): an entry of the user's friend list.
package com.tencent.imsdk.v2;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class V2TIMFriendInfo implements Serializable {
    public static final int V2TIM_FRIEND_TYPE_SINGLE = 1;
    public static final int V2TIM_FRIEND_TYPE_BOTH = 2;

    String userID;
    String friendRemark;
    long addTime;
    List<String> friendGroups = new ArrayList<>();
    Map<String, byte[]> friendCustomInfo = new HashMap<>();
    V2TIMUserFullInfo userProfile;
    boolean remarkSet;

    public String getUserID() { return userID; }
    public void setUserID(String userID) { this.userID = userID; }
    public String getFriendRemark() { return friendRemark; }

    public void setFriendRemark(String friendRemark) {
        this.friendRemark = friendRemark;
        this.remarkSet = true;
    }

    public List<String> getFriendGroups() { return friendGroups; }
    public Map<String, byte[]> getFriendCustomInfo() { return friendCustomInfo; }
    public V2TIMUserFullInfo getUserProfile() { return userProfile; }
}
