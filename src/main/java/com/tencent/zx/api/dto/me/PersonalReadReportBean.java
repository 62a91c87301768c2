/*
 * Holds a reading report: audit fields, a year ID, group and book counts and names, and reading,
 * listening and video durations. The three durations are stored in seconds exactly as set, but
 * their getters return minutes through the private count helper, rounded to two decimals. Every
 * other getter returns its field unchanged.
 */
package com.tencent.zx.api.dto.me;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class PersonalReadReportBean {

    private String Id;
    private String CreateTime;
    private String UpdateTime;
    private String CreatedBy;
    private String UpdatedBy;
    private int Deleted;
    private String BizId;
    private String YearId;
    /**
     * NationwideGroupCount and LocalGroupCount are separate counters; nothing here sums them or
     * keeps them consistent.
     */
    private int NationwideGroupCount;
    private int LocalGroupCount;
    private String BookNames;
    private String GroupNames;
    private int GroupManagerCount;
    private int ReadCount;
    /**
     * ReadTime, ListenBookTime and VideoTime hold seconds; their getters convert to minutes on
     * each call and leave the fields unchanged.
     */
    private float ReadTime;
    private int ReadActivityCount;
    private int OtherReadCount;
    private float ListenBookTime;
    private float VideoTime;
    private int ViewCount;
    private int CommentCount;
    private int SpeakCount;

    /**
     * 时长 秒 转 分钟
     */
    private float count(float seconds) {
        // Divides by 60 in BigDecimal with scale 2 and HALF_UP rounding, then narrows the result
        // to float. For example, 125 seconds gives 2.0833, which rounds to 2.08, and 90 gives
        // 1.50, which reads as 1.5. The BigDecimal is built from the float's exact binary value,
        // so an input like 0.1 carries its binary error into the division. A NaN or infinite input
        // makes the BigDecimal constructor throw NumberFormatException.
        return new BigDecimal(seconds).divide(new BigDecimal(60), 2, RoundingMode.HALF_UP).floatValue();
    }

    public String getBizId() {
        return BizId;
    }

    public String getBookNames() {
        return BookNames;
    }

    public int getCommentCount() {
        return CommentCount;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public String getCreatedBy() {
        return CreatedBy;
    }

    public int getDeleted() {
        return Deleted;
    }

    public int getGroupManagerCount() {
        return GroupManagerCount;
    }

    public String getGroupNames() {
        return GroupNames;
    }

    public String getId() {
        return Id;
    }

    public float getListenBookTime() {
        // Returns minutes, not the stored seconds; for example, 3600 stored gives 60.0.
        return count(ListenBookTime);
    }

    public int getLocalGroupCount() {
        return LocalGroupCount;
    }

    public int getNationwideGroupCount() {
        return NationwideGroupCount;
    }

    public int getOtherReadCount() {
        return OtherReadCount;
    }

    public int getReadActivityCount() {
        return ReadActivityCount;
    }

    public int getReadCount() {
        return ReadCount;
    }

    /**
     * The conversion runs on each call. Writing this result back through setReadTime would store
     * minutes, and the next get would divide by 60 again: 120 s gives 2.0, which then reads as
     * 0.03.
     */
    public float getReadTime() {
        return count(ReadTime);
    }

    public int getSpeakCount() {
        return SpeakCount;
    }

    public String getUpdateTime() {
        return UpdateTime;
    }

    public String getUpdatedBy() {
        return UpdatedBy;
    }

    /**
     * Uses the same conversion as the other durations: 45 stored seconds reads as 0.75.
     */
    public float getVideoTime() {
        return count(VideoTime);
    }

    public int getViewCount() {
        return ViewCount;
    }

    public String getYearId() {
        return YearId;
    }

    public void setBizId(String bizId) {
        BizId = bizId;
    }

    public void setBookNames(String bookNames) {
        BookNames = bookNames;
    }

    public void setCommentCount(int commentCount) {
        CommentCount = commentCount;
    }

    public void setCreateTime(String createTime) {
        CreateTime = createTime;
    }

    public void setCreatedBy(String createdBy) {
        CreatedBy = createdBy;
    }

    public void setDeleted(int deleted) {
        Deleted = deleted;
    }

    public void setGroupManagerCount(int groupManagerCount) {
        GroupManagerCount = groupManagerCount;
    }

    public void setGroupNames(String groupNames) {
        GroupNames = groupNames;
    }

    public void setId(String id) {
        Id = id;
    }

    public void setListenBookTime(float listenBookTime) {
        ListenBookTime = listenBookTime;
    }

    public void setLocalGroupCount(int localGroupCount) {
        LocalGroupCount = localGroupCount;
    }

    public void setNationwideGroupCount(int nationwideGroupCount) {
        NationwideGroupCount = nationwideGroupCount;
    }

    public void setOtherReadCount(int otherReadCount) {
        OtherReadCount = otherReadCount;
    }

    public void setReadActivityCount(int readActivityCount) {
        ReadActivityCount = readActivityCount;
    }

    public void setReadCount(int readCount) {
        ReadCount = readCount;
    }

    /**
     * Takes seconds, the unit the getter converts from.
     */
    public void setReadTime(float readTime) {
        ReadTime = readTime;
    }

    public void setSpeakCount(int speakCount) {
        SpeakCount = speakCount;
    }

    public void setUpdateTime(String updateTime) {
        UpdateTime = updateTime;
    }

    public void setUpdatedBy(String updatedBy) {
        UpdatedBy = updatedBy;
    }

    public void setVideoTime(float videoTime) {
        VideoTime = videoTime;
    }

    public void setViewCount(int viewCount) {
        ViewCount = viewCount;
    }

    public void setYearId(String yearId) {
        YearId = yearId;
    }


}
