/*
 * Carries the description of one chat from the screen that picks it to the chat screen and into
 * ChatManagerKit, and it is declared Serializable. Each field is a plain value whose setter stores
 * it unchecked and whose getter returns it as stored, so any object field may be null.
 */
package com.tencent.qcloud.tim.uikit.modules.chat.base;

import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMMessage;

import java.io.Serializable;
import java.util.List;

/**
 * The chat a screen opens: its id (user id or group id), type (V2TIMConversation.V2TIM_C2C or
 * V2TIM_GROUP), title and icons, and the message to show first.
 */
public class ChatInfo implements Serializable {

    private String chatName;
    /**
     * Starts as one-to-one, so an info that is never given a type counts as C2C in
     * ChatManagerKit.isC2CConversation.
     */
    private int type = V2TIMConversation.V2TIM_C2C;
    /**
     * ChatManagerKit uses this id as the peer's user id or as the group's id for history, read
     * marks and sending; groupId is stored separately and is not read there.
     */
    private String id;
    private String groupId;
    private String groupType;
    private boolean isAppointmentGroup;
    /**
     * The caller's list is kept by reference, not copied, so later changes the caller makes to it
     * show through here.
     */
    private List<Object> iconUrlList;
    private V2TIMMessage locateTimMessage;

    public String getChatName() {
        return chatName;
    }

    public void setChatName(String chatName) {
        this.chatName = chatName;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getGroupType() {
        return groupType;
    }

    public void setGroupType(String groupType) {
        this.groupType = groupType;
    }

    public boolean isAppointmentGroup() {
        return isAppointmentGroup;
    }

    public void setAppointmentGroup(boolean appointmentGroup) {
        isAppointmentGroup = appointmentGroup;
    }

    public List<Object> getIconUrlList() {
        return iconUrlList;
    }

    public void setIconUrlList(List<Object> iconUrlList) {
        this.iconUrlList = iconUrlList;
    }

    public V2TIMMessage getLocateTimMessage() {
        return locateTimMessage;
    }

    public void setLocateTimMessage(V2TIMMessage locateTimMessage) {
        this.locateTimMessage = locateTimMessage;
    }
}
