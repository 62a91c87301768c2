/*
 * The metadata of one image: name, path, byte size, dimensions, MIME type and time added. It is
 * both Serializable and Parcelable so it can travel in intents. Two items are equal when their
 * paths match ignoring case and their addTime values agree, with an addTime of 0 on either side
 * matching any time.
 */
package com.qq.reader.module.imgpicker.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.io.Serializable;

import unnamed.UrlUtils;

public class ImageItem implements Serializable, Parcelable {
    public String name; //图片的名字
    public String path; //图片的路径
    public long size;   //图片的大小
    public int width;   //图片的宽度
    public int height;  //图片的高度
    public String mimeType; //图片的类型
    public long addTime;    //图片的创建时间

    @Override
    public boolean equals(Object o) {
        if (o instanceof ImageItem) {
            ImageItem other = (ImageItem) o;
            // For example, the same path with addTime 5 and 6 gives not equal, while 0 and 6 gives
            // equal, since 0 acts as unknown.
            return (this.path.equalsIgnoreCase(other.path) && this.addTime == other.addTime)
                    || (this.path.equalsIgnoreCase(other.path) && (this.addTime == 0 || other.addTime == 0));
        }
        return super.equals(o);
    }

    public boolean fromNet() {
        // True only for a non-empty path that UrlUtils reports as an http URL, which marks a
        // remote image rather than a local file.
        return !TextUtils.isEmpty(path) && UrlUtils.isHttpUrl(path);
    }

    @Override
    public String toString() {
        // Prints the hash of the path rather than the path itself. String.valueOf makes a null
        // path hash as "null".
        return "[hash:" + hashCode() + ", path:" + String.valueOf(path).hashCode() + "]";
    }

    public static final Creator<ImageItem> CREATOR = new Creator<ImageItem>() {
        @Override
        public ImageItem createFromParcel(Parcel in) {
            return new ImageItem(in);
        }

        @Override
        public ImageItem[] newArray(int size) {
            return new ImageItem[size];
        }
    };

    public ImageItem(){}

    /**
     * Reads fields in exactly the order writeToParcel writes them. Any field added or moved must
     * change both methods alike.
     */
    public ImageItem(Parcel in) {
        name = in.readString();
        path = in.readString();
        size = in.readLong();
        width = in.readInt();
        height = in.readInt();
        mimeType = in.readString();
        addTime = in.readLong();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(path);
        dest.writeLong(size);
        dest.writeInt(width);
        dest.writeInt(height);
        dest.writeString(mimeType);
        dest.writeLong(addTime);
    }
}
