package com.tencent.qcloud.tim.uikit.modules.group.info;

/**
 * Someone in a group's running audio call, as the call notice bar shows them.
 */
public class AudioCallUser {

    private String avatar;

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }
}
