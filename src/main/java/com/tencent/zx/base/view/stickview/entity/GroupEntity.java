/*
 * One group of the grouped list: a header text and its children. Both fields stay null until set;
 * getChildren returns the stored list itself, so adding or removing through it changes this group,
 * and a grouped adapter reading it needs a refresh afterwards.
 */
package com.tencent.zx.base.view.stickview.entity;

import java.util.ArrayList;

/**
 * 分组列表的一组：组头文字与组内的子项
 */
public class GroupEntity {
    private String header;
    private ArrayList<ChildEntity> children;

    public String getHeader() {
        return header;
    }

    public void setHeader(String header) {
        this.header = header;
    }

    public ArrayList<ChildEntity> getChildren() {
        return children;
    }

    public void setChildren(ArrayList<ChildEntity> children) {
        this.children = children;
    }
}
