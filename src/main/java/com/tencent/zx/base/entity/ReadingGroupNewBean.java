/*
 * Holds a reading group's name and its host's name. The only constructor sets both, and the
 * setters can change them later; the class is Serializable for Java serialization.
 */
package com.tencent.zx.base.entity;

import java.io.Serializable;

/**
 * 共读群新的
 */
public class ReadingGroupNewBean implements Serializable {
    private String groupName;
    private String groupHostName;

    public ReadingGroupNewBean(String groupName, String groupHostName) {
        this.groupName = groupName;
        this.groupHostName = groupHostName;
    }

    public String getGroupHostName() {
        return groupHostName;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupHostName(String groupHostName) {
        this.groupHostName = groupHostName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }
}
