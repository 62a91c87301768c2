package com.tencent.zx.base.entity;

import java.io.Serializable;

/**
 * One reading-group row: its name and state ("1" in progress, otherwise ended).
 */
public class ReadingGroupListBean implements Serializable {
    private String name;
    private String state;

    public ReadingGroupListBean(String name, String state) {
        this.name = name;
        this.state = state;
    }

    public String getName() {
        return name;
    }

    public String getState() {
        return state;
    }
}
