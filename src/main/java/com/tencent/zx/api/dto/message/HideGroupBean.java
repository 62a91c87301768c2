/*
 * A LitePal entity pairing a ConversationId with a long LastMsgTime, stored and loaded through the
 * methods it inherits from LitePalSupport.
 */
package com.tencent.zx.api.dto.message;

import org.litepal.crud.LitePalSupport;

public class HideGroupBean extends LitePalSupport {
    private String ConversationId;
    private long LastMsgTime;

    public String getConversationId() {
        return ConversationId;
    }

    public long getLastMsgTime() {
        return LastMsgTime;
    }

    public void setConversationId(String conversationId) {
        ConversationId = conversationId;
    }

    public void setLastMsgTime(long lastMsgTime) {
        LastMsgTime = lastMsgTime;
    }
}
