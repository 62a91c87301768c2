/*
 * A map pick (title, address, coordinates, screenshot URL and time) travels between screens as a
 * Parcelable. writeToParcel and the Parcel constructor handle the same fields in the same order,
 * and they must keep doing so.
 */
package com.tencent.zx.msg.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.tencent.tencentmap.mapsdk.maps.model.LatLng;

/**
 * 地图选点列表的一条地址；发送位置时带上截图地址与时间
 */
public class AddressBean implements Parcelable {

    public String title;

    public String address;

    public LatLng latLng;

    public String bitmapUrl;

    public long timeStamp;

    protected AddressBean(Parcel in) {
        title = in.readString();
        address = in.readString();
        // A flag of 1 means two doubles follow, latitude then longitude; with 0 nothing more is
        // read here and latLng stays null.
        if (in.readInt() == 1) {
            latLng = new LatLng(in.readDouble(), in.readDouble());
        }
        bitmapUrl = in.readString();
        timeStamp = in.readLong();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(address);
        dest.writeInt(latLng == null ? 0 : 1);
        if (latLng != null) {
            dest.writeDouble(latLng.latitude);
            dest.writeDouble(latLng.longitude);
        }
        dest.writeString(bitmapUrl);
        dest.writeLong(timeStamp);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Parcelable requires this static CREATOR to read the bean back and to build typed arrays.
     */
    public static final Creator<AddressBean> CREATOR = new Creator<AddressBean>() {
        @Override
        public AddressBean createFromParcel(Parcel in) {
            return new AddressBean(in);
        }

        @Override
        public AddressBean[] newArray(int size) {
            return new AddressBean[size];
        }
    };
}
