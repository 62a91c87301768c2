/*
 * Holds one group notice's title and time text, plus a flag telling whether it is the newest
 * notice. The only constructor sets all three together.
 */
package com.tencent.zx.base.entity;

import java.io.Serializable;

/**
 * 群公告实体类
 */
public class GroupNoticeBean  implements Serializable {
    private String title;
    private String time;

    public GroupNoticeBean(String title, String time,boolean isNewNotice) {
        this.title = title;
        this.time = time;
        this.isNewNotice = isNewNotice;
    }
    /**
     * 是否是最新公告
     */
    private boolean isNewNotice;

    public String getTime() {
        return time;
    }

    public String getTitle() {
        return title;
    }

    public boolean isNewNotice() {
        return isNewNotice;
    }

    public void setNewNotice(boolean newNotice) {
        isNewNotice = newNotice;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
