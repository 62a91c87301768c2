/*
 * Types a list response of past group live sessions by extending RespListDTO with
 * GroupLiveHistoryBean as its element type, and adds no members itself. Each row is a Serializable
 * bean of strings and ints, read and written through getters and setters. Its BizId, OnlineStatus,
 * Recorded, RecordFileId and SubAppId fields also appear on GroupLiveHistoryDetail.
 */
package com.tencent.zx.api.dto.message;

import com.tencent.zx.api.dto.RespListDTO;

import java.io.Serializable;

public class GroupLiveHistoryListBean extends RespListDTO<GroupLiveHistoryListBean.GroupLiveHistoryBean> implements Serializable {

    public static class GroupLiveHistoryBean implements Serializable {

        private String BizId;
        /**
         * StartTime and EndTime are kept as strings and are never parsed here. Any time
         * arithmetic, such as working out a span from the two, needs the caller to parse them
         * first in whatever format they arrive.
         */
        private String EndTime;
        private int OnlineStatus;
        /**
         * RecordTime, OnlineStatus, Recorded and Status are primitive ints and read 0 until set.
         */
        private int RecordTime;
        private int Recorded;
        private String SponsorName;
        private String StartTime;
        private int Status;
        private String SubAppId;
        private String Title;
        /**
         * Declared after the other fields. Its setter assigns without this. because the parameter
         * name starts in lower case and so does not shadow the field.
         */
        private String RecordFileId;

        public String getBizId() {
            return BizId;
        }

        public String getEndTime() {
            return EndTime;
        }

        public int getOnlineStatus() {
            return OnlineStatus;
        }

        public String getRecordFileId() {
            return RecordFileId;
        }

        public int getRecordTime() {
            return RecordTime;
        }

        public int getRecorded() {
            return Recorded;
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

        public void setBizId(String BizId) {
            this.BizId = BizId;
        }

        public void setEndTime(String EndTime) {
            this.EndTime = EndTime;
        }

        public void setOnlineStatus(int OnlineStatus) {
            this.OnlineStatus = OnlineStatus;
        }

        public void setRecordFileId(String recordFileId) {
            RecordFileId = recordFileId;
        }

        public void setRecordTime(int RecordTime) {
            this.RecordTime = RecordTime;
        }

        public void setRecorded(int Recorded) {
            this.Recorded = Recorded;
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
    }
}
