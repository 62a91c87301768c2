/*
 * Carries the live state of one session: BizId, an int Status and the FLV and HLS pull-stream
 * URLs. These are the same four fields GroupLiveBean holds, without its room, title and sponsor
 * data.
 */
package com.tencent.zx.api.dto.message;

import java.io.Serializable;

public class LiveStatusBean implements Serializable {

    private String BizId;
    private String FlvPullStreamUrl;
    private String HlsPullStreamUrl;
    /**
     * Status is a primitive int and reads 0 until set.
     */
    private int Status;

    public String getBizId() {
        return BizId;
    }

    public String getFlvPullStreamUrl() {
        return FlvPullStreamUrl;
    }

    public String getHlsPullStreamUrl() {
        return HlsPullStreamUrl;
    }

    public int getStatus() {
        return Status;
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

    public void setStatus(int Status) {
        this.Status = Status;
    }
}
