/*
 * Detail record for one material item: id, title, creation time, full content, synopsis, a numeric
 * type and a numeric status.
 */
package com.tencent.zx.api.dto.academy;

import java.io.Serializable;

public class FileKindsDetailBean implements Serializable {

    private String BizId;
    private String Title;
    /**
     * Kept as a String rather than a parsed date; no parsing happens in this class.
     */
    private String CreateTime;
    /**
     * Only this detail form has Content and Status; FileKindsBean in the list carries the other
     * five fields but neither of these two.
     */
    private String Content;
    private String Synopsis;
    private int Type;//1视频 2音频
    private int Status;//0未开启 1成功 2失败

    public String getBizId() {
        return BizId;
    }

    public void setBizId(String BizId) {
        this.BizId = BizId;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String Title) {
        this.Title = Title;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String CreateTime) {
        this.CreateTime = CreateTime;
    }

    public String getContent() {
        return Content;
    }

    public void setContent(String Content) {
        this.Content = Content;
    }

    public String getSynopsis() {
        return Synopsis;
    }

    public void setSynopsis(String Synopsis) {
        this.Synopsis = Synopsis;
    }

    public int getType() {
        return Type;
    }

    public void setType(int Type) {
        this.Type = Type;
    }

    public int getStatus() {
        return Status;
    }

    public void setStatus(int Status) {
        this.Status = Status;
    }
}
