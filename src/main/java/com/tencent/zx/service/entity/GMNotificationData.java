/*
 * Notification payload for a book being played, adding book name, chapter text, chapter count and
 * index, total and current time strings, an icon string and a status to the base notification
 * fields. writeToParcel appends these eight fields after the base ones, and the Parcel constructor
 * and readFromParcel read them back in exactly the same order. A change to one of these three
 * methods must be made to all of them, or every later field is read from the wrong position.
 */
package com.tencent.zx.service.entity;

import android.os.Parcel;

public class GMNotificationData extends NotificationData {
    private String bookName;
    private String bookChapter;
    private int chapterCounts;
    private int chapterIndex;
    private String totalTime;
    private String currentTime;
    private String bookIcon;
    private int status;

    /**
     * The only constructor, so instances come from a Parcel, for example through CREATOR.
     */
    public GMNotificationData(Parcel in) {
        super(in);
        this.bookName = in.readString();
        this.bookChapter = in.readString();
        // Count comes before index here, the reverse of ReaderNotificationData, so a parcel from
        // one class cannot be read as the other.
        this.chapterCounts = in.readInt();
        this.chapterIndex = in.readInt();
        this.totalTime = in.readString();
        this.currentTime = in.readString();
        this.bookIcon = in.readString();
        this.status = in.readInt();
    }

    public String getBookChapter() {
        return bookChapter;
    }

    public String getBookIcon() {
        return bookIcon;
    }

    public String getBookName() {
        return bookName;
    }

    public int getChapterCounts() {
        return chapterCounts;
    }

    public int getChapterIndex() {
        return chapterIndex;
    }

    public String getCurrentTime() {
        return currentTime;
    }

    public int getStatus() {
        return status;
    }

    public String getTotalTime() {
        return totalTime;
    }

    @Override
    public void readFromParcel(Parcel source) {
        super.readFromParcel(source);
        bookName = source.readString();
        bookChapter = source.readString();
        chapterCounts = source.readInt();
        chapterIndex = source.readInt();
        totalTime = source.readString();
        currentTime = source.readString();
        bookIcon = source.readString();
        status = source.readInt();
    }

    public void setBookChapter(String bookChapter) {
        this.bookChapter = bookChapter;
    }

    public void setBookIcon(String bookIcon) {
        this.bookIcon = bookIcon;
    }

    public void setBookName(String bookName) {
        this.bookName = bookName;
    }

    public void setChapterCounts(int chapterCounts) {
        this.chapterCounts = chapterCounts;
    }

    public void setChapterIndex(int chapterIndex) {
        this.chapterIndex = chapterIndex;
    }

    public void setCurrentTime(String currentTime) {
        this.currentTime = currentTime;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTotalTime(String totalTime) {
        this.totalTime = totalTime;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // These strings may be null; writeString and readString carry null across unchanged.
        dest.writeString(this.bookName);
        dest.writeString(this.bookChapter);
        dest.writeInt(this.chapterCounts);
        dest.writeInt(this.chapterIndex);
        dest.writeString(this.totalTime);
        dest.writeString(this.currentTime);
        dest.writeString(this.bookIcon);
        dest.writeInt(this.status);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<GMNotificationData> CREATOR = new Creator<GMNotificationData>() {
        @Override
        public GMNotificationData createFromParcel(Parcel source) {
            return new GMNotificationData(source);
        }

        @Override
        public GMNotificationData[] newArray(int size) {
            return new GMNotificationData[size];
        }
    };
}
