/*
 * Persists a group id together with a list of sub-group ids as a LitePal model. The getter returns
 * the stored list itself, so callers that edit it change this bean's data.
 */
package com.tencent.zx.api.dto.message;

import java.util.List;

import org.litepal.crud.LitePalSupport;

public class SelfGroupBean extends LitePalSupport {
    private String selfGroupId;
    private List<String> selfSubGroupIds;

    public String getSelfGroupId() {
        return selfGroupId;
    }

    public List<String> getSelfSubGroupIds() {
        return selfSubGroupIds;
    }

    public void setSelfGroupId(String selfGroupId) {
        this.selfGroupId = selfGroupId;
    }

    public void setSelfSubGroupIds(List<String> selfSubGroupIds) {
        this.selfSubGroupIds = selfSubGroupIds;
    }
}
