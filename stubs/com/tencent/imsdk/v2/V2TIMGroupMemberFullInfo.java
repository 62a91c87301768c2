// Stand-in for the Tencent IM SDK (not served): a group member with role, join time and name card.
// Roles: 200 member, 300 admin, 400 owner. Member list filters: 0 all, 1 owner, 2 admins, 4 common members.
package com.tencent.imsdk.v2;

import java.util.HashMap;
import java.util.Map;

public class V2TIMGroupMemberFullInfo extends V2TIMGroupMemberInfo {
    public static final int V2TIM_GROUP_MEMBER_FILTER_ALL = 0x00;
    public static final int V2TIM_GROUP_MEMBER_FILTER_OWNER = 0x01;
    public static final int V2TIM_GROUP_MEMBER_FILTER_ADMIN = 0x02;
    public static final int V2TIM_GROUP_MEMBER_FILTER_COMMON = 0x04;
    public static final int V2TIM_GROUP_MEMBER_UNDEFINED = 0;
    public static final int V2TIM_GROUP_MEMBER_ROLE_MEMBER = 200;
    public static final int V2TIM_GROUP_MEMBER_ROLE_ADMIN = 300;
    public static final int V2TIM_GROUP_MEMBER_ROLE_SUPER = 400;

    int role;
    long muteUntil;
    long joinTime;
    Map<String, byte[]> customInfo = new HashMap<>();
    boolean nameCardSet;

    public int getRole() { return role; }
    public long getMuteUntil() { return muteUntil; }
    public long getJoinTime() { return joinTime; }
    public Map<String, byte[]> getCustomInfo() { return customInfo; }

    /** For setGroupMemberInfo: the new name card. */
    public void setNameCard(String nameCard) {
        this.nameCard = nameCard;
        this.nameCardSet = true;
    }

    public void setCustomInfo(Map<String, byte[]> customInfo) { this.customInfo = customInfo; }
}
