/*
 * Row data for a group list: an icon url, a group name, an int count and an int status. It is
 * Serializable, so rows can be written with Java serialization.
 */
package com.tencent.zx.base.entity;

import java.io.Serializable;

/**
 * 进群申请的页面的bean
 */
public class GroupLookListBean implements Serializable{
    private String iconUrl;
    private String groupName;
    private int lookNumber;
    /**
     * A bare int with no constants defined here; its meaning rests with the code that sets and
     * reads it.
     */
    private int status;

    /**
     * Leaves both strings null and both ints at 0, so callers fill them through the setters.
     */
    public GroupLookListBean() {
    }

    public GroupLookListBean(String iconUrl, String groupName, int lookNumber, int status) {
        this.iconUrl = iconUrl;
        this.groupName = groupName;
        this.lookNumber = lookNumber;
        this.status = status;
    }


    public String getGroupName() {
        return groupName;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public int getLookNumber() {
        return lookNumber;
    }

    public int getStatus() {
        return status;
    }


    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setLookNumber(int lookNumber) {
        this.lookNumber = lookNumber;
    }


    public void setStatus(int status) {
        this.status = status;
    }

}
