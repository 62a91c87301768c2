/*
 * Notification payload that adds a chapter index and a chapter count to the base notification
 * fields. Both ints follow the base fields in the Parcel, index first, and readFromParcel and the
 * Parcel constructor read them in that order.
 */
package com.tencent.zx.service.entity;

import android.os.Parcel;

public class ReaderNotificationData extends NotificationData {
    private int chapterIndex;
    private int chapterCounts;

    public ReaderNotificationData() {
    }

    public int getChapterCounts() {
        return chapterCounts;
    }

    public int getChapterIndex() {
        return chapterIndex;
    }

    @Override
    public void readFromParcel(Parcel source) {
        super.readFromParcel(source);
        // Must mirror writeToParcel, index then count after the base fields; swapping the two
        // reads would silently exchange the values.
        chapterIndex = source.readInt();
        chapterCounts = source.readInt();
    }

    public void setChapterCounts(int chapterCounts) {
        this.chapterCounts = chapterCounts;
    }

    public void setChapterIndex(int chapterIndex) {
        this.chapterIndex = chapterIndex;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(this.chapterIndex);
        dest.writeInt(this.chapterCounts);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ReaderNotificationData> CREATOR = new Creator<ReaderNotificationData>() {
        @Override
        public ReaderNotificationData createFromParcel(Parcel source) {
            return new ReaderNotificationData(source);
        }

        @Override
        public ReaderNotificationData[] newArray(int size) {
            return new ReaderNotificationData[size];
        }
    };

    /**
     * Used by CREATOR; super(in) consumes the base fields before the two chapter ints are read.
     */
    public ReaderNotificationData(Parcel in) {
        super(in);
        this.chapterIndex = in.readInt();
        this.chapterCounts = in.readInt();
    }
}
