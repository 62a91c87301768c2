/*
 * Carries one message-history search hit as five strings: message id, avatar, sender name, content
 * and time. There is only the implicit no-argument constructor, so every value starts null and is
 * filled through the setters.
 */
package com.tencent.zx.base.entity;

//历史消息结果集
public class MsgHistorySearchResultBean {
    private String msgId;
    private String headImg;
    private String userName;
    private String msgContent;
    /**
     * The time is kept as a string, so any parsing, formatting or ordering by time happens outside
     * this class.
     */
    private String msgTime;

    public String getHeadImg() {
        return headImg;
    }

    public String getMsgContent() {
        return msgContent;
    }

    public String getMsgId() {
        return msgId;
    }

    public String getMsgTime() {
        return msgTime;
    }

    public String getUserName() {
        return userName;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public void setMsgContent(String msgContent) {
        this.msgContent = msgContent;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public void setMsgTime(String msgTime) {
        this.msgTime = msgTime;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
