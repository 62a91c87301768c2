/*
 * Group chat record: the constructor fixes the conversation type to group, and the member list is
 * one shared, never-null list that callers change in place.
 */
package com.tencent.qcloud.tim.uikit.modules.group.info;

import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.group.member.GroupMemberInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * A group chat with its name and the members already known.
 */
public class GroupInfo extends ChatInfo {

    private String groupName;
    private final List<GroupMemberInfo> memberDetails = new ArrayList<>();

    public GroupInfo() {
        setType(V2TIMConversation.V2TIM_GROUP);
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    /**
     * Returns the backing list itself, not a copy, so adding to it changes this group.
     */
    public List<GroupMemberInfo> getMemberDetails() {
        return memberDetails;
    }
}
