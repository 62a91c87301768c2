/*
 * A snapshot of an image view's geometry: four rects, a pivot point, a scale range and a scale
 * type. It implements Parcelable so it can be passed in a Bundle or Intent. The field constructor
 * copies the values into the snapshot's own objects, so later changes to the caller's rects do not
 * reach it. The Parcel constructor rebuilds every field from the parcel in the order writeToParcel
 * uses.
 */
package com.qq.reader.module.imgpicker.view;

import android.graphics.PointF;
import android.graphics.RectF;
import android.os.Parcel;
import android.os.Parcelable;
import android.widget.ImageView;

/**
 * 矩形位置信息
 */

public class RectInfo implements Parcelable {
    public RectF baseRect = new RectF();        // base Rect
    public RectF clipRect = new RectF();        // clip Rect
    public RectF displayRect = new RectF();     // display Rect
    public RectF boundsRect = new RectF();      // bounds Rect
    public PointF pivot = new PointF();     // pivot point
    public float minScale;                  // min scale
    public float maxScale;                  // max scale
    public ImageView.ScaleType scaleType;             // image scaleType

    /**
     * set() copies each value into the preallocated fields, so the snapshot never shares a RectF
     * or PointF with the caller.
     */
    public RectInfo(RectF baseRect, RectF clipRect, RectF displayRect, RectF boundsRect, PointF pivot, float minScale, float maxScale, ImageView.ScaleType scaleType) {
        this.baseRect.set(baseRect);
        this.clipRect.set(clipRect);
        this.displayRect.set(displayRect);
        this.boundsRect.set(boundsRect);
        this.pivot.set(pivot);
        this.minScale = minScale;
        this.maxScale = maxScale;
        this.scaleType = scaleType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order of writes here must match the reads in RectInfo(Parcel). Rects and pivot go
        // first, then the two scales, then the scale type.
        dest.writeParcelable(baseRect, flags);
        dest.writeParcelable(clipRect, flags);
        dest.writeParcelable(displayRect, flags);
        dest.writeParcelable(boundsRect, flags);
        dest.writeParcelable(pivot, flags);
        dest.writeFloat(minScale);
        dest.writeFloat(maxScale);
        // ScaleType is an enum, so it travels as a Serializable and comes back as the same
        // constant.
        dest.writeSerializable(scaleType);
    }

    public static final Creator<RectInfo> CREATOR = new Creator<RectInfo>() {
        @Override
        public RectInfo createFromParcel(Parcel in) {
            return new RectInfo(in);
        }

        @Override
        public RectInfo[] newArray(int size) {
            return new RectInfo[size];
        }
    };

    /**
     * Each field is reassigned from the parcel, so the empty objects from the field initializers
     * are replaced, not filled in.
     */
    public RectInfo(Parcel in) {
        // The RectF class loader lets the parcel create the RectF instances it reads.
        baseRect = in.readParcelable(RectF.class.getClassLoader());
        clipRect = in.readParcelable(RectF.class.getClassLoader());
        displayRect = in.readParcelable(RectF.class.getClassLoader());
        boundsRect = in.readParcelable(RectF.class.getClassLoader());
        pivot = in.readParcelable(PointF.class.getClassLoader());
        minScale = in.readFloat();
        maxScale = in.readFloat();
        // readSerializable returns Object, so the cast restores the enum type written by
        // writeToParcel.
        scaleType = (ImageView.ScaleType) in.readSerializable();
    }
}
