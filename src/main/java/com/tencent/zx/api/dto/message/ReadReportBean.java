/*
 * Carries one user's reading summary as strings: minutes spent reading, listening and watching,
 * counts of books and comments, and the year the record was created. Fields are public and also
 * have getters and setters, so either route reads and changes the same value.
 */
package com.tencent.zx.api.dto.message;

import java.io.Serializable;

/**
 * Every count and minute is a String, so callers must parse it before doing arithmetic; for
 * example Integer.parseInt(getReadMinute()) on "45" gives 45, but throws on null or non-numeric
 * text.
 */
public class ReadReportBean implements Serializable {
    /*
    阅读时长读书时长 分钟
     */
    public String DailyReadMinute;
    /*
    读书时长 分钟
     */
    public String ListenMinute;
    /*
    阅读时长分钟
     */
    public String ReadMinute;
    /*
    创建时间年份
     */
    public String CreatedYear;
    /*
    笔记评论数量
     */
    public String BookCommentCount;
    /*
    已阅数量
     */
    public String FinishBookCount;
    /*
    已阅书本数量
     */
    public String ReadBookCount;
    /**
     * UserId is public but has no getter or setter, so it is read and written only as a field.
     */
    public String UserId;
    /*
    观看时长 分钟
     */
    public String WatchMinute;

    public String getBookCommentCount() {
        return BookCommentCount;
    }

    public String getCreatedYear() {
        return CreatedYear;
    }

    public String getDailyReadMinute() {
        return DailyReadMinute;
    }

    public String getFinishBookCount() {
        return FinishBookCount;
    }

    public String getListenMinute() {
        return ListenMinute;
    }

    public String getReadBookCount() {
        return ReadBookCount;
    }

    public String getReadMinute() {
        return ReadMinute;
    }

    public String getWatchMinute() {
        return WatchMinute;
    }

    public void setBookCommentCount(String bookCommentCount) {
        BookCommentCount = bookCommentCount;
    }

    public void setCreatedYear(String createdYear) {
        CreatedYear = createdYear;
    }

    public void setDailyReadMinute(String dailyReadMinute) {
        DailyReadMinute = dailyReadMinute;
    }

    public void setFinishBookCount(String finishBookCount) {
        FinishBookCount = finishBookCount;
    }

    public void setListenMinute(String listenMinute) {
        ListenMinute = listenMinute;
    }

    public void setReadBookCount(String readBookCount) {
        ReadBookCount = readBookCount;
    }

    public void setReadMinute(String readMinute) {
        ReadMinute = readMinute;
    }

    public void setWatchMinute(String watchMinute) {
        WatchMinute = watchMinute;
    }
}
