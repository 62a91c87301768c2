/*
 * Carries a flag and a list of user addresses between Android components by implementing
 * Parcelable, alongside plain getters and setters. writeToParcel flattens the flag as one byte and
 * the list through Parcel.writeList. The Parcel constructor, reached through CREATOR, and
 * readFromParcel read both back in the same order, rebuilding list elements through the entry
 * class loader. Each address entry follows the same pattern with its own field sequence. The write
 * and read sides form a contract: their order and types must match one to one, or later values are
 * misread.
 */
package com.tencent.zx.api.dto.message;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class AddressBean implements Parcelable {
    private boolean EnrollFetchBookStatus;
    private List<UserAddressListBean> UserAddressList;

    public AddressBean() {
    }

    public AddressBean(Parcel in) {
        // The boolean travels as a byte, 1 for true and 0 for false, and any nonzero byte reads
        // back as true.
        EnrollFetchBookStatus = in.readByte() != 0;
        // Assigns a fresh ArrayList before filling it, so after unparceling the list is never
        // null; the entry class loader lets Parcel locate UserAddressListBean and its CREATOR.
        in.readList(UserAddressList = new ArrayList(), UserAddressListBean.class.getClassLoader());
    }

    /**
     * Android looks up this public static CREATOR field by name to rebuild instances; newArray
     * only allocates an array of nulls of the given size.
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

    public List<UserAddressListBean> getUserAddressList() {
        return UserAddressList;
    }

    public boolean isEnrollFetchBookStatus() {
        return EnrollFetchBookStatus;
    }

    public void setEnrollFetchBookStatus(boolean enrollFetchBookStatus) {
        EnrollFetchBookStatus = enrollFetchBookStatus;
    }

    public void setUserAddressList(List<UserAddressListBean> userAddressList) {
        UserAddressList = userAddressList;
    }

    /**
     * Parcelable address entry; its constructor, readFromParcel and writeToParcel share one field
     * sequence of eleven strings and two ints.
     */
    public static class UserAddressListBean implements Parcelable {
        private String Address;
        private int AllowModify;
        private String BizId;
        private String CreateTime;
        private String CreatedBy;
        private int Defaulted;
        private int Deleted;
        private String Id;
        private String Name;
        private String Phone;
        private String UpdateTime;
        private String UpdatedBy;
        private String UserId;
        private String ZipCode;

        public UserAddressListBean() {
        }

        /**
         * Reads values in exactly the order writeToParcel writes them; reordering one side without
         * the other shifts every later field, e.g. swapping Name and Phone here alone would put
         * the phone number into Name.
         */
        public UserAddressListBean(Parcel in) {
            ZipCode = in.readString();
            Id = in.readString();
            BizId = in.readString();
            UserId = in.readString();
            Name = in.readString();
            Phone = in.readString();
            Address = in.readString();
            Defaulted = in.readInt();
            CreatedBy = in.readString();
            CreateTime = in.readString();
            UpdatedBy = in.readString();
            UpdateTime = in.readString();
            Deleted = in.readInt();
        }

        public static final Creator<UserAddressListBean> CREATOR = new Creator<UserAddressListBean>() {
            @Override
            public UserAddressListBean createFromParcel(Parcel in) {
                return new UserAddressListBean(in);
            }

            @Override
            public UserAddressListBean[] newArray(int size) {
                return new UserAddressListBean[size];
            }
        };

        public String getAddress() {
            return Address;
        }

        public int getAllowModify() {
            return AllowModify;
        }

        public String getBizId() {
            return BizId;
        }

        public String getCreateTime() {
            return CreateTime;
        }

        public String getCreatedBy() {
            return CreatedBy;
        }

        public int getDefaulted() {
            return Defaulted;
        }

        public int getDeleted() {
            return Deleted;
        }

        public String getId() {
            return Id;
        }

        public String getName() {
            return Name;
        }

        public String getPhone() {
            return Phone;
        }

        public String getUpdateTime() {
            return UpdateTime;
        }

        public String getUpdatedBy() {
            return UpdatedBy;
        }

        public String getUserId() {
            return UserId;
        }

        public String getZipCode() {
            return ZipCode;
        }

        /**
         * Repeats the constructor's read sequence to refill an existing instance; it must be kept
         * identical to both the constructor and writeToParcel.
         */
        public void readFromParcel(Parcel in) {
            ZipCode = in.readString();
            Id = in.readString();
            BizId = in.readString();
            UserId = in.readString();
            Name = in.readString();
            Phone = in.readString();
            Address = in.readString();
            Defaulted = in.readInt();
            CreatedBy = in.readString();
            CreateTime = in.readString();
            UpdatedBy = in.readString();
            UpdateTime = in.readString();
            Deleted = in.readInt();
        }

        public void setAddress(String address) {
            Address = address;
        }

        public void setAllowModify(int allowModify) {
            AllowModify = allowModify;
        }

        public void setBizId(String bizId) {
            BizId = bizId;
        }

        public void setCreateTime(String createTime) {
            CreateTime = createTime;
        }

        public void setCreatedBy(String createdBy) {
            CreatedBy = createdBy;
        }

        public void setDefaulted(int defaulted) {
            Defaulted = defaulted;
        }

        public void setDeleted(int deleted) {
            Deleted = deleted;
        }

        public void setId(String id) {
            Id = id;
        }

        public void setName(String name) {
            Name = name;
        }

        public void setPhone(String phone) {
            Phone = phone;
        }

        public void setUpdateTime(String updateTime) {
            UpdateTime = updateTime;
        }

        public void setUpdatedBy(String updatedBy) {
            UpdatedBy = updatedBy;
        }

        public void setUserId(String userId) {
            UserId = userId;
        }

        public void setZipCode(String zipCode) {
            ZipCode = zipCode;
        }

        /**
         * Returns 0 because no file descriptors are written.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(ZipCode);
            dest.writeString(Id);
            dest.writeString(BizId);
            dest.writeString(UserId);
            dest.writeString(Name);
            dest.writeString(Phone);
            dest.writeString(Address);
            dest.writeInt(Defaulted);
            dest.writeString(CreatedBy);
            dest.writeString(CreateTime);
            dest.writeString(UpdatedBy);
            dest.writeString(UpdateTime);
            dest.writeInt(Deleted);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Encodes the flag as one byte, 1 or 0, matching the readByte() != 0 checks on the read
        // side.
        dest.writeByte((byte) (EnrollFetchBookStatus ? 1 : 0));
        // writeList writes the list size followed by each entry; since entries are Parcelable,
        // each is flattened with its own writeToParcel.
        dest.writeList(UserAddressList);
    }

    /**
     * Refills this instance from a parcel in the same order as the constructor, replacing the
     * previous list with a new one rather than appending to it.
     */
    public void readFromParcel(Parcel in) {
        EnrollFetchBookStatus = in.readByte() != 0;
        in.readList(UserAddressList = new ArrayList(), UserAddressListBean.class.getClassLoader());
    }
}
