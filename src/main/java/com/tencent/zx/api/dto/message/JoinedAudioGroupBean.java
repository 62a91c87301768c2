/*
 * Pairs a UserId with a list of joined group IDs.
 */
package com.tencent.zx.api.dto.message;

import java.util.List;

public class JoinedAudioGroupBean {

    private String UserId;
    /**
     * The setter keeps the given list and the getter returns it unchanged. The field is null until
     * set, and any change to the list is shared with the caller.
     */
    private List<String> JoinedGroupIdList;

    public List<String> getJoinedGroupIdList() {
        return JoinedGroupIdList;
    }

    public String getUserId() {
        return UserId;
    }

    public void setJoinedGroupIdList(List<String> JoinedGroupIdList) {
        this.JoinedGroupIdList = JoinedGroupIdList;
    }

    public void setUserId(String UserId) {
        this.UserId = UserId;
    }
}
