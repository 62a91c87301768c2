/*
 * Stores a conversationID and msgID pair as a LitePal model; extending LitePalSupport lets
 * instances be saved to and loaded from the local database, and both ids are set together by the
 * constructor or changed later by setters.
 */
package com.tencent.zx.api.dto.message;

import org.litepal.crud.LitePalSupport;

public class NewMessageBean extends LitePalSupport {
    private String conversationID;
    private String msgID;

    public NewMessageBean(String conversationID, String msgID) {
        this.conversationID = conversationID;
        this.msgID = msgID;
    }

    public String getConversationID() {
        return conversationID;
    }

    public String getMsgID() {
        return msgID;
    }

    public void setConversationID(String conversationID) {
        this.conversationID = conversationID;
    }

    public void setMsgID(String msgID) {
        this.msgID = msgID;
    }
}
