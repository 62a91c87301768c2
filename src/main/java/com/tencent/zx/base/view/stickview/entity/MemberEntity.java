/*
 * One group of members with header text, footer text and the member list, all fixed by the
 * constructor since there are no setters. The list reference is kept as given, so it can still be
 * changed in place through getChildren.
 */
package com.tencent.zx.base.view.stickview.entity;

import com.tencent.zx.api.dto.message.GroupMembersListBean;

import java.util.ArrayList;

/**
 * 群成员分组：组头、组尾文字与组内成员
 */
public class MemberEntity {
    private String header;
    private String footer;
    private ArrayList<GroupMembersListBean.GroupMember> children;

    public MemberEntity(String header, String footer, ArrayList<GroupMembersListBean.GroupMember> children) {
        this.header = header;
        this.footer = footer;
        this.children = children;
    }

    public String getHeader() {
        return header;
    }

    public String getFooter() {
        return footer;
    }

    public ArrayList<GroupMembersListBean.GroupMember> getChildren() {
        return children;
    }
}
