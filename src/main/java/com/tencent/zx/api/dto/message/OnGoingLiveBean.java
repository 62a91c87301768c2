/*
 * Holds the details of a live session in one serializable object: group and room ids, sponsor,
 * title, stream name, the FlvPullStreamUrl and HlsPullStreamUrl addresses, and int codes for
 * category, role, status and recording. Every field has a plain getter and setter with no checks,
 * so values pass through unchanged.
 */
package com.tencent.zx.api.dto.message;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java serialization computes one from the class's members;
 * adding, removing or renaming a field or method changes it, and copies serialized before the
 * change will no longer read back.
 */
public class OnGoingLiveBean implements Serializable {

    private String BizId;
    private String ClientType;
    private String FlvPullStreamUrl;
    /**
     * GroupCategory, Recorded, Role and Status are primitive ints that default to 0, so a value
     * that was never set reads the same as an explicit 0; the String fields default to null
     * instead.
     */
    private int GroupCategory;
    private String GroupId;
    private String GroupName;
    private String HlsPullStreamUrl;
    private int Recorded;
    private int Role;
    private String RoomId;
    private String SponsorId;
    private String SponsorName;
    private int Status;
    private String StreamName;
    private String Title;
    private String TrtcId;

    public String getBizId() {
        return BizId;
    }

    public String getClientType() {
        return ClientType;
    }

    /**
     * Returns the stored string as is; nothing here checks that it is a well-formed address, so
     * callers must handle null or empty values.
     */
    public String getFlvPullStreamUrl() {
        return FlvPullStreamUrl;
    }

    public int getGroupCategory() {
        return GroupCategory;
    }

    public String getGroupId() {
        return GroupId;
    }

    public String getGroupName() {
        return GroupName;
    }

    public String getHlsPullStreamUrl() {
        return HlsPullStreamUrl;
    }

    public int getRecorded() {
        return Recorded;
    }

    public int getRole() {
        return Role;
    }

    public String getRoomId() {
        return RoomId;
    }

    public String getSponsorId() {
        return SponsorId;
    }

    public String getSponsorName() {
        return SponsorName;
    }

    public int getStatus() {
        return Status;
    }

    public String getStreamName() {
        return StreamName;
    }

    public String getTitle() {
        return Title;
    }

    public String getTrtcId() {
        return TrtcId;
    }

    public void setBizId(String BizId) {
        this.BizId = BizId;
    }

    public void setClientType(String ClientType) {
        this.ClientType = ClientType;
    }

    public void setFlvPullStreamUrl(String FlvPullStreamUrl) {
        this.FlvPullStreamUrl = FlvPullStreamUrl;
    }

    public void setGroupCategory(int GroupCategory) {
        this.GroupCategory = GroupCategory;
    }

    public void setGroupId(String GroupId) {
        this.GroupId = GroupId;
    }

    public void setGroupName(String GroupName) {
        this.GroupName = GroupName;
    }

    public void setHlsPullStreamUrl(String HlsPullStreamUrl) {
        this.HlsPullStreamUrl = HlsPullStreamUrl;
    }

    public void setRecorded(int Recorded) {
        this.Recorded = Recorded;
    }

    public void setRole(int Role) {
        this.Role = Role;
    }

    public void setRoomId(String RoomId) {
        this.RoomId = RoomId;
    }

    public void setSponsorId(String SponsorId) {
        this.SponsorId = SponsorId;
    }

    public void setSponsorName(String SponsorName) {
        this.SponsorName = SponsorName;
    }

    public void setStatus(int Status) {
        this.Status = Status;
    }

    public void setStreamName(String StreamName) {
        this.StreamName = StreamName;
    }

    public void setTitle(String Title) {
        this.Title = Title;
    }

    public void setTrtcId(String TrtcId) {
        this.TrtcId = TrtcId;
    }
}
