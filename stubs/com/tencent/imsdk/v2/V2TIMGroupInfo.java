// Stand-in for the Tencent IM SDK (not served): a group's profile. role, recvOpt and joinTime are
// the viewer's own in that group. For setGroupInfo only the fields whose setters were called change;
// custom info keys are merged.
package com.tencent.imsdk.v2;

import java.io.Serializable;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class V2TIMGroupInfo implements Serializable {
    public static final int V2TIM_GROUP_ADD_FORBID = 0;
    public static final int V2TIM_GROUP_ADD_AUTH = 1;
    public static final int V2TIM_GROUP_ADD_ANY = 2;

    String groupID;
    String groupType;
    String groupName;
    String notification;
    String introduction;
    String faceUrl;
    String owner;
    long createTime;
    int groupAddOpt = V2TIM_GROUP_ADD_ANY;
    boolean allMuted;
    long lastInfoTime;
    long lastMessageTime;
    int memberCount;
    int role;
    int recvOpt;
    long joinTime;
    Map<String, byte[]> customInfo = new HashMap<>();
    final Set<Integer> modified = new HashSet<>();

    public String getGroupID() { return groupID; }
    public String getGroupType() { return groupType; }
    public String getGroupName() { return groupName; }
    public String getNotification() { return notification; }
    public String getIntroduction() { return introduction; }
    public String getFaceUrl() { return faceUrl; }
    public String getOwner() { return owner; }
    public long getCreateTime() { return createTime; }
    public int getGroupAddOpt() { return groupAddOpt; }
    public boolean isAllMuted() { return allMuted; }
    public long getLastInfoTime() { return lastInfoTime; }
    public long getLastMessageTime() { return lastMessageTime; }
    public int getMemberCount() { return memberCount; }
    public int getRole() { return role; }
    public int getRecvOpt() { return recvOpt; }
    public long getJoinTime() { return joinTime; }
    public Map<String, byte[]> getCustomInfo() { return customInfo; }

    public void setGroupID(String groupID) { this.groupID = groupID; }
    public void setGroupType(String groupType) { this.groupType = groupType; }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
        modified.add(V2TIMGroupChangeInfo.V2TIM_GROUP_INFO_CHANGE_TYPE_NAME);
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
        modified.add(V2TIMGroupChangeInfo.V2TIM_GROUP_INFO_CHANGE_TYPE_INTRODUCTION);
    }

    public void setNotification(String notification) {
        this.notification = notification;
        modified.add(V2TIMGroupChangeInfo.V2TIM_GROUP_INFO_CHANGE_TYPE_NOTIFICATION);
    }

    public void setFaceUrl(String faceUrl) {
        this.faceUrl = faceUrl;
        modified.add(V2TIMGroupChangeInfo.V2TIM_GROUP_INFO_CHANGE_TYPE_FACE_URL);
    }

    public void setCustomInfo(Map<String, byte[]> customInfo) {
        this.customInfo = customInfo;
        modified.add(V2TIMGroupChangeInfo.V2TIM_GROUP_INFO_CHANGE_TYPE_CUSTOM);
    }

    public void setGroupAddOpt(int groupAddOpt) {
        this.groupAddOpt = groupAddOpt;
        modified.add(100);
    }

    public void setAllMuted(boolean allMuted) {
        this.allMuted = allMuted;
        modified.add(101);
    }

    V2TIMGroupInfo copy() {
        V2TIMGroupInfo c = new V2TIMGroupInfo();
        c.groupID = groupID;
        c.groupType = groupType;
        c.groupName = groupName;
        c.notification = notification;
        c.introduction = introduction;
        c.faceUrl = faceUrl;
        c.owner = owner;
        c.createTime = createTime;
        c.groupAddOpt = groupAddOpt;
        c.allMuted = allMuted;
        c.lastInfoTime = lastInfoTime;
        c.lastMessageTime = lastMessageTime;
        c.customInfo = new HashMap<>(customInfo);
        return c;
    }
}
