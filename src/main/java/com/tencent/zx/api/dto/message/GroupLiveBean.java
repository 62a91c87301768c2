/*
 * A Serializable bean for one group live session. It holds BizId, RoomId, Title, three sponsor
 * fields, an int Status and two pull-stream URLs, one FLV and one HLS. It only stores these
 * values: picking a URL to play and interpreting Status are left to its callers.
 */
package com.tencent.zx.api.dto.message;

import java.io.Serializable;

public class GroupLiveBean implements Serializable {

    private String BizId;
    /**
     * Each stream URL has its own setter, so either one can be null while the other is filled.
     */
    private String FlvPullStreamUrl;
    private String HlsPullStreamUrl;
    private String RoomId;
    private String SponsorId;
    private String SponsorImage;
    private String SponsorName;
    /**
     * Status is a primitive int and reads 0 until set, so a 0 here cannot be told apart from a
     * status that was never assigned.
     */
    private int Status;
    private String Title;

    public String getBizId() {
        return BizId;
    }

    public String getFlvPullStreamUrl() {
        return FlvPullStreamUrl;
    }

    public String getHlsPullStreamUrl() {
        return HlsPullStreamUrl;
    }

    public String getRoomId() {
        return RoomId;
    }

    public String getSponsorId() {
        return SponsorId;
    }

    public String getSponsorImage() {
        return SponsorImage;
    }

    public String getSponsorName() {
        return SponsorName;
    }

    public int getStatus() {
        return Status;
    }

    public String getTitle() {
        return Title;
    }

    public void setBizId(String BizId) {
        this.BizId = BizId;
    }

    public void setFlvPullStreamUrl(String FlvPullStreamUrl) {
        this.FlvPullStreamUrl = FlvPullStreamUrl;
    }

    public void setHlsPullStreamUrl(String HlsPullStreamUrl) {
        this.HlsPullStreamUrl = HlsPullStreamUrl;
    }

    public void setRoomId(String RoomId) {
        this.RoomId = RoomId;
    }

    public void setSponsorId(String SponsorId) {
        this.SponsorId = SponsorId;
    }

    public void setSponsorImage(String SponsorImage) {
        this.SponsorImage = SponsorImage;
    }

    public void setSponsorName(String SponsorName) {
        this.SponsorName = SponsorName;
    }

    public void setStatus(int Status) {
        this.Status = Status;
    }

    public void setTitle(String Title) {
        this.Title = Title;
    }
}
