/*
 * A Serializable bean for one past group live session. It holds AudioUrl, BizId, Psign,
 * RecordFileId, SubAppId and two int fields, OnlineStatus and Recorded. BizId, OnlineStatus,
 * Recorded, RecordFileId and SubAppId carry the same names and types as fields on
 * GroupLiveHistoryListBean rows.
 */
package com.tencent.zx.api.dto.message;

import java.io.Serializable;

public class GroupLiveHistoryDetail implements Serializable {

    private String AudioUrl;
    private String BizId;
    /**
     * OnlineStatus and Recorded are primitive ints and read 0 when never set.
     */
    private int OnlineStatus;
    private String Psign;
    private String RecordFileId;
    private int Recorded;
    private String SubAppId;

    public String getAudioUrl() {
        return AudioUrl;
    }

    public String getBizId() {
        return BizId;
    }

    public int getOnlineStatus() {
        return OnlineStatus;
    }

    public String getPsign() {
        return Psign;
    }

    public String getRecordFileId() {
        return RecordFileId;
    }

    public int getRecorded() {
        return Recorded;
    }

    public String getSubAppId() {
        return SubAppId;
    }

    public void setAudioUrl(String AudioUrl) {
        this.AudioUrl = AudioUrl;
    }

    public void setBizId(String BizId) {
        this.BizId = BizId;
    }

    public void setOnlineStatus(int OnlineStatus) {
        this.OnlineStatus = OnlineStatus;
    }

    public void setPsign(String Psign) {
        this.Psign = Psign;
    }

    public void setRecordFileId(String RecordFileId) {
        this.RecordFileId = RecordFileId;
    }

    public void setRecorded(int Recorded) {
        this.Recorded = Recorded;
    }

    public void setSubAppId(String SubAppId) {
        this.SubAppId = SubAppId;
    }
}
