/*
 * Parcelable base payload for a notification: title, content, small icon resource id and a target
 * class. The fields go into the Parcel in a fixed order, and the Parcel constructor and
 * readFromParcel read them back the same way. Subclasses call these first and then append their
 * own fields, so this order fixes where every subclass field starts in the Parcel.
 */
package com.tencent.zx.service.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.tencent.zx.service.R;

public class NotificationData implements Parcelable {
    public String title;
    public String content;
    /**
     * Defaults to the app icon resource until it is set or read from a Parcel.
     */
    public int smallIconRes = R.mipmap.app_icon;
    /**
     * Written as a Serializable, which works because java.lang.Class implements Serializable, and
     * cast back on reading.
     */
    public Class<?> cls;

    public NotificationData(String title, String content, Class<?> cls) {
        this.title = title;
        this.content = content;
        this.cls = cls;
    }

    public Class<?> getCls() {
        return cls;
    }

    public String getContent() {
        return content;
    }

    public int getSmallIconRes() {
        return smallIconRes;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Overwrites this object's fields in place, unlike the Parcel constructor, which fills a new
     * object.
     */
    public void readFromParcel(Parcel source) {
        title = source.readString();
        content = source.readString();
        smallIconRes = source.readInt();
        cls = (Class<?>)source.readSerializable();
    }

    public void setCls(Class<?> cls) {
        this.cls = cls;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setSmallIconRes(int smallIconRes) {
        this.smallIconRes = smallIconRes;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.title);
        dest.writeString(this.content);
        dest.writeInt(this.smallIconRes);
        dest.writeSerializable(this.cls);
    }

    public NotificationData() {
    }

    public static final Creator<NotificationData> CREATOR = new Creator<NotificationData>() {
        @Override
        public NotificationData createFromParcel(Parcel source) {
            return new NotificationData(source);
        }

        @Override
        public NotificationData[] newArray(int size) {
            return new NotificationData[size];
        }
    };

    public NotificationData(Parcel in) {
        this.title = in.readString();
        this.content = in.readString();
        this.smallIconRes = in.readInt();
        this.cls = (Class<?>)in.readSerializable();
    }
}
