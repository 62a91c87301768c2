/*
 * Holds certificate strings, partial device key strings, a message, a data payload, a status code
 * and a cache flag, and makes them passable through Android's Parcel mechanism. writeToParcel
 * writes the eight fields in a fixed order, and the Parcel constructor reads them back in that
 * same order, so the two must stay in lockstep. CREATOR is the entry point Android uses to rebuild
 * instances.
 */
package com.tencent.zx.api.dto.common;

import android.os.Parcel;
import android.os.Parcelable;

public class PinCertBean implements Parcelable {

    private String signCertificate = null;
    private String encCertificate = null;
    private String partialDeviceKeyEnc = null;
    private String partialDeviceKeySign = null;

    private String message = null;
    private String data = null;
    private int statusCode = 0;

    /**
     * Defaults to false; only setCache or a parcel read changes it.
     */
    private boolean isCache = false;

    public PinCertBean() {
    }

    public String getData() {
        return data;
    }

    public String getEncCertificate() {
        return encCertificate;
    }

    public String getMessage() {
        return message;
    }

    public String getPartialDeviceKeyEnc() {
        return partialDeviceKeyEnc;
    }

    public String getPartialDeviceKeySign() {
        return partialDeviceKeySign;
    }

    public String getSignCertificate() {
        return signCertificate;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public boolean isCache() {
        return isCache;
    }

    public void setCache(boolean cache) {
        isCache = cache;
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setEncCertificate(String encCertificate) {
        this.encCertificate = encCertificate;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setPartialDeviceKeyEnc(String partialDeviceKeyEnc) {
        this.partialDeviceKeyEnc = partialDeviceKeyEnc;
    }

    public void setPartialDeviceKeySign(String partialDeviceKeySign) {
        this.partialDeviceKeySign = partialDeviceKeySign;
    }

    public void setSignCertificate(String signCertificate) {
        this.signCertificate = signCertificate;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field is a file descriptor that needs special marshalling.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(signCertificate);
        dest.writeString(encCertificate);
        dest.writeString(partialDeviceKeyEnc);
        dest.writeString(partialDeviceKeySign);
        dest.writeString(message);
        dest.writeString(data);
        dest.writeInt(statusCode);
        // Parcel is written with writeByte here: true becomes 1 and false becomes 0. The
        // constructor maps any nonzero byte back to true.
        dest.writeByte((byte) (isCache ? 1 : 0));
    }

    /**
     * Must read exactly the types and order that writeToParcel wrote. Adding a field means adding
     * it at the same position in both places, or every later read shifts and picks up the wrong
     * value.
     */
    public PinCertBean(Parcel in) {
        signCertificate = in.readString();
        encCertificate = in.readString();
        partialDeviceKeyEnc = in.readString();
        partialDeviceKeySign = in.readString();
        message = in.readString();
        data = in.readString();
        statusCode = in.readInt();
        isCache = in.readByte() != 0;
    }

    public static final Creator<PinCertBean> CREATOR = new Creator<PinCertBean>() {
        @Override
        public PinCertBean createFromParcel(Parcel source) {
            return new PinCertBean(source);
        }

        @Override
        public PinCertBean[] newArray(int size) {
            return new PinCertBean[size];
        }
    };

}
