package com.tencent.qcloud.tim.uikit.modules.group.member;

import java.io.Serializable;

/**
 * A member of a group: the member's user id.
 */
public class GroupMemberInfo implements Serializable {

    private String account;

    public String getAccount() {
        return account;
    }
}
