/*
 * A Serializable bean for one live session. It holds ClientType, the StartTime and EndTime
 * strings, three sponsor fields, Title and an int Status. It also holds RecordFileId with Psign
 * and SubAppId, and two int counters, ViewsNumber and TotalNumber. Every member is a plain getter
 * or setter with no checks or conversion.
 */
package com.tencent.zx.api.dto.message;

import java.io.Serializable;

public class LiveDetailBean implements Serializable {

    private String ClientType;
    /**
     * EndTime and StartTime are strings that are never parsed here, so the caller has to parse
     * them before comparing them.
     */
    private String EndTime;
    private String Psign;
    private String RecordFileId;
    private String SponsorId;
    private String SponsorImage;
    private String SponsorName;
    private String StartTime;
    /**
     * Status is a primitive int and reads 0 when never set.
     */
    private int Status;
    private String SubAppId;
    private String Title;
    /**
     * ViewsNumber and TotalNumber read 0 until set. Nothing here keeps ViewsNumber at or below
     * TotalNumber, or stops either one from being negative.
     */
    private int ViewsNumber;
    private int TotalNumber;

    public String getClientType() {
        return ClientType;
    }

    public String getEndTime() {
        return EndTime;
    }

    public String getPsign() {
        return Psign;
    }

    public String getRecordFileId() {
        return RecordFileId;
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

    public String getStartTime() {
        return StartTime;
    }

    public int getStatus() {
        return Status;
    }

    public String getSubAppId() {
        return SubAppId;
    }

    public String getTitle() {
        return Title;
    }

    public int getTotalNumber() {
        return TotalNumber;
    }

    public int getViewsNumber() {
        return ViewsNumber;
    }

    public void setClientType(String ClientType) {
        this.ClientType = ClientType;
    }

    public void setEndTime(String EndTime) {
        this.EndTime = EndTime;
    }

    public void setPsign(String Psign) {
        this.Psign = Psign;
    }

    public void setRecordFileId(String RecordFileId) {
        this.RecordFileId = RecordFileId;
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

    public void setStartTime(String StartTime) {
        this.StartTime = StartTime;
    }

    public void setStatus(int Status) {
        this.Status = Status;
    }

    public void setSubAppId(String SubAppId) {
        this.SubAppId = SubAppId;
    }

    public void setTitle(String Title) {
        this.Title = Title;
    }

    /**
     * Assigns without this. because the lower-case parameter does not shadow the field.
     */
    public void setTotalNumber(int totalNumber) {
        TotalNumber = totalNumber;
    }

    public void setViewsNumber(int ViewsNumber) {
        this.ViewsNumber = ViewsNumber;
    }
}
