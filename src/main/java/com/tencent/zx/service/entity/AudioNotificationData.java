/*
 * Notification payload that adds a single int status to the base notification fields and carries
 * it across a Parcel. The status is written after the base fields, and both readFromParcel and the
 * Parcel constructor read it back in that same position.
 */
package com.tencent.zx.service.entity;

import android.os.Parcel;

public class AudioNotificationData extends NotificationData {

    private int status;

    public AudioNotificationData() {
    }

    public int getStatus() {
        return status;
    }

    @Override
    public void readFromParcel(Parcel source) {
        super.readFromParcel(source);
        status = source.readInt();
    }

    public void setStatus(int status) {
        this.status = status;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(this.status);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<AudioNotificationData> CREATOR = new Creator<AudioNotificationData>() {
        @Override
        public AudioNotificationData createFromParcel(Parcel source) {
            return new AudioNotificationData(source);
        }

        @Override
        public AudioNotificationData[] newArray(int size) {
            return new AudioNotificationData[size];
        }
    };

    public AudioNotificationData(Parcel in) {
        super(in);
        // Read after super(in) so it matches the write order in writeToParcel.
        this.status = in.readInt();
    }
}
