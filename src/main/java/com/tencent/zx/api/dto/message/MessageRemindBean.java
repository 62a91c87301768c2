/*
 * Stores a group's message settings as a LitePal entity: a GroupId with int GroupFold, GroupType
 * and GroupMessageRemind values.
 */
package com.tencent.zx.api.dto.message;

import org.litepal.crud.LitePalSupport;

public class MessageRemindBean extends LitePalSupport {

    private int GroupFold;
    private String GroupId;
    /**
     * Field initializers run on construction, so a new record starts with GroupType 0,
     * GroupMessageRemind 1 and GroupFold 0 until the setters change them.
     */
    private int GroupType = 0;
    private int GroupMessageRemind = 1;

    public int getGroupFold() {
        return GroupFold;
    }

    public String getGroupId() {
        return GroupId;
    }

    public int getGroupMessageRemind() {
        return GroupMessageRemind;
    }

    public int getGroupType() {
        return GroupType;
    }

    public void setGroupFold(int GroupFold) {
        this.GroupFold = GroupFold;
    }

    public void setGroupId(String GroupId) {
        this.GroupId = GroupId;
    }

    public void setGroupMessageRemind(int groupMessageRemind) {
        GroupMessageRemind = groupMessageRemind;
    }

    public void setGroupType(int groupType) {
        GroupType = groupType;
    }
}
