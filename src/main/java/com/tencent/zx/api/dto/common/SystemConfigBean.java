/*
 * Holds one system configuration record: an identifier, an int status, and two strings for a title
 * and a tip, each behind a plain getter and setter.
 */
package com.tencent.zx.api.dto.common;

public class SystemConfigBean {

    private String BizId;
    /**
     * Status is an int, so a record whose status was never set reads as 0.
     */
    private int Status;
    private String Tip;
    private String Title;

    public String getBizId() {
        return BizId;
    }

    public int getStatus() {
        return Status;
    }

    public String getTip() {
        return Tip;
    }

    public String getTitle() {
        return Title;
    }

    public void setBizId(String BizId) {
        this.BizId = BizId;
    }

    public void setStatus(int Status) {
        this.Status = Status;
    }

    public void setTip(String Tip) {
        this.Tip = Tip;
    }

    public void setTitle(String Title) {
        this.Title = Title;
    }
}
