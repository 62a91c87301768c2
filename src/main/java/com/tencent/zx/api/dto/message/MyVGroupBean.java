/*
 * A Serializable bean holding a GroupId plus three int fields, Status, Type and VGroup. Each field
 * is read and written only through its getter and setter.
 */
package com.tencent.zx.api.dto.message;

import java.io.Serializable;

public class MyVGroupBean implements Serializable {

    private String GroupId;
    /**
     * Status, Type and VGroup are primitive ints and read 0 until set.
     */
    private int Status;
    private int Type;
    private int VGroup;

    public String getGroupId() {
        return GroupId;
    }

    public int getStatus() {
        return Status;
    }

    public int getType() {
        return Type;
    }

    public int getVGroup() {
        return VGroup;
    }

    public void setGroupId(String GroupId) {
        this.GroupId = GroupId;
    }

    public void setStatus(int Status) {
        this.Status = Status;
    }

    public void setType(int Type) {
        this.Type = Type;
    }

    public void setVGroup(int VGroup) {
        this.VGroup = VGroup;
    }
}
