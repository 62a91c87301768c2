/*
 * Mutable record of one message send: chat kind, message type, sender, optional group and three
 * timestamps, all as Strings. Nothing here ties the fields together. The timestamps are stored
 * exactly as given and no duration is derived from them, so a consumer must parse and compare them
 * itself.
 */
package com.tencent.zx.monitoring.model;

public class AppMessageSendData {
    /**
     * Free text; no code limits it to the two kinds named.
     */
    private String ChatType;//Chat type;private chat, group chat
    private String ComplateSendTimestamp;//Completed send timestamp
    private String ConsumptionTimestamp;//Completion timestamp
    /**
     * Not checked against ChatType, so it can be null or set for any chat type.
     */
    private String GroupId;//Group ID (optional)
    private String MsgType;//Message type
    private String SenderID;
    private String StartSendTimestamp;//Send message timestamp

    public String getChatType() {
        return ChatType;
    }

    public String getComplateSendTimestamp() {
        return ComplateSendTimestamp;
    }

    public String getConsumptionTimestamp() {
        return ConsumptionTimestamp;
    }

    public String getGroupId() {
        return GroupId;
    }

    public String getMsgType() {
        return MsgType;
    }

    public String getSenderID() {
        return SenderID;
    }

    public String getStartSendTimestamp() {
        return StartSendTimestamp;
    }

    public void setChatType(String value) {
        this.ChatType = value;
    }

    public void setComplateSendTimestamp(String value) {
        this.ComplateSendTimestamp = value;
    }

    public void setConsumptionTimestamp(String value) {
        this.ConsumptionTimestamp = value;
    }

    public void setGroupId(String value) {
        this.GroupId = value;
    }

    public void setMsgType(String value) {
        this.MsgType = value;
    }

    public void setSenderID(String value) {
        this.SenderID = value;
    }

    public void setStartSendTimestamp(String value) {
        this.StartSendTimestamp = value;
    }

}
