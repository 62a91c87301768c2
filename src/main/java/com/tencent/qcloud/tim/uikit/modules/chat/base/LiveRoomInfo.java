/*
 * Plain holder for a live room tied to a chat: a business id, group and room ids, the sponsor's
 * id, name and image, a title and an int status. It is built in one step by the eight-argument
 * constructor, and each field can later be changed by its setter with no checks on null or empty
 * values.
 */
package com.tencent.qcloud.tim.uikit.modules.chat.base;

public class LiveRoomInfo {

    private String bizId;
    private String groupId;
    private String roomId;
    private String sponsorId;
    private String sponsorName;
    private String sponsorImage;
    private String title;
    /**
     * Status is a bare int, and this class defines no meaning for its values.
     */
    private int status;

    /**
     * Arguments are stored in the order given, and seven of them are Strings, so swapping two ids
     * at the call site still compiles.
     */
    public LiveRoomInfo(String bizId, String groupId, String roomId, String sponsorId, String sponsorName, String sponsorImage, String title, int status) {
        this.bizId = bizId;
        this.groupId = groupId;
        this.roomId = roomId;
        this.sponsorId = sponsorId;
        this.sponsorName = sponsorName;
        this.sponsorImage = sponsorImage;
        this.title = title;
        this.status = status;
    }

    public String getBizId() {
        return bizId;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getRoomId() {
        return roomId;
    }

    public String getSponsorId() {
        return sponsorId;
    }

    public String getSponsorImage() {
        return sponsorImage;
    }

    public String getSponsorName() {
        return sponsorName;
    }

    public int getStatus() {
        return status;
    }

    public String getTitle() {
        return title;
    }

    public void setBizId(String bizId) {
        this.bizId = bizId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public void setSponsorId(String sponsorId) {
        this.sponsorId = sponsorId;
    }

    public void setSponsorImage(String sponsorImage) {
        this.sponsorImage = sponsorImage;
    }

    public void setSponsorName(String sponsorName) {
        this.sponsorName = sponsorName;
    }
    public void setStatus(int status) {
        this.status = status;
    }
    public void setTitle(String title) {
        this.title = title;
    }
}
