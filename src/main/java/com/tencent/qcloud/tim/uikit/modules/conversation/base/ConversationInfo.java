package com.tencent.qcloud.tim.uikit.modules.conversation.base;

import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

import java.io.Serializable;
import java.util.List;

/**
 * A row of the conversation list: an IM conversation (type 0) or a row the app adds (type 1, with
 * its own icon, text and time).
 */
public class ConversationInfo implements Serializable {

    public static final int TYPE_COMMON = 0;
    public static final int TYPE_CUSTOM = 1;

    private int type = TYPE_COMMON;
    private int resId;
    /**
     * The user id (one-to-one) or group id; the IM conversation id is conversationId.
     */
    private String id;
    private String conversationId;
    private String title;
    private List<Object> iconUrlList;
    private boolean isGroup;
    private String groupType;
    private boolean top;
    private String atInfoText;
    private int unRead;
    private String customLastMsg;
    private String customLastMsgTime;
    /**
     * Seconds.
     */
    private long lastMessageTime;
    private MessageInfo lastMessage;
    /**
     * The group's notification setting (MessageRemindBean): 1 remind, 2 count only, 0 neither.
     */
    private int remindType = 1;
    private boolean vGroup;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getResId() {
        return resId;
    }

    public void setResId(int resId) {
        this.resId = resId;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getConversationId() {
        return conversationId;
    }

    public void setConversationId(String conversationId) {
        this.conversationId = conversationId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<Object> getIconUrlList() {
        return iconUrlList;
    }

    public void setIconUrlList(List<Object> iconUrlList) {
        this.iconUrlList = iconUrlList;
    }

    public boolean isGroup() {
        return isGroup;
    }

    public void setGroup(boolean group) {
        isGroup = group;
    }

    public String getGroupType() {
        return groupType;
    }

    public void setGroupType(String groupType) {
        this.groupType = groupType;
    }

    public boolean isTop() {
        return top;
    }

    public void setTop(boolean top) {
        this.top = top;
    }

    public String getAtInfoText() {
        return atInfoText;
    }

    public void setAtInfoText(String atInfoText) {
        this.atInfoText = atInfoText;
    }

    public int getUnRead() {
        return unRead;
    }

    public void setUnRead(int unRead) {
        this.unRead = unRead;
    }

    public String getCustomLastMsg() {
        return customLastMsg;
    }

    public void setCustomLastMsg(String customLastMsg) {
        this.customLastMsg = customLastMsg;
    }

    public String getCustomLastMsgTime() {
        return customLastMsgTime;
    }

    public void setCustomLastMsgTime(String customLastMsgTime) {
        this.customLastMsgTime = customLastMsgTime;
    }

    public long getLastMessageTime() {
        return lastMessageTime;
    }

    public void setLastMessageTime(long lastMessageTime) {
        this.lastMessageTime = lastMessageTime;
    }

    public MessageInfo getLastMessage() {
        return lastMessage;
    }

    public void setLastMessage(MessageInfo lastMessage) {
        this.lastMessage = lastMessage;
    }

    public int getRemindType() {
        return remindType;
    }

    public void setRemindType(int remindType) {
        this.remindType = remindType;
    }

    public boolean isVGroup() {
        return vGroup;
    }

    public void setVGroup(boolean vGroup) {
        this.vGroup = vGroup;
    }
}
