/*
 * Holds a user's editor profile (avatar URL, nickname, signature, title, grade, rank and count) as
 * a mutable bean that Android can pass between components as a Parcel. A Parcel returns values by
 * position, not by name. So writeToParcel and the Parcel constructor must keep the same field
 * order, and CREATOR is what the framework uses to rebuild instances.
 */
package com.qq.reader.module.usercenter.model;

import android.os.Parcel;
import android.os.Parcelable;

public class UserEditorInfo implements Parcelable {
    public String avatarUrl;

    public int grade;
    public int rank;
    public String signature;
    public String nickname;
    public int count;
    public String title;

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public int getGrade() {
        return grade;
    }

    public int getRank() {
        return rank;
    }

    public String getSignature() {
        return signature;
    }

    public int getCount() {
        return count;
    }

    public String getTitle() {
        return title;
    }

    public String getNickName() {
        return nickname;
    }

    public void setNickName(String nickName) {
        this.nickname = nickName;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public void setGrade(int grade) {
        this.grade = grade;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public UserEditorInfo() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes grade, nickname, signature, avatarUrl, title, count, rank in that order; any field
     * added or moved here must be mirrored in the Parcel constructor, or every later read picks up
     * the wrong value.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(grade);
        dest.writeString(nickname);
        dest.writeString(signature);
        dest.writeString(avatarUrl);
        dest.writeString(title);
        dest.writeInt(count);
        dest.writeInt(rank);
    }

    /**
     * Reads in exactly the order writeToParcel wrote; reading an int where a string was written
     * would shift every field after it.
     */
    public UserEditorInfo(Parcel source) {
        grade = source.readInt();
        nickname = source.readString();
        signature = source.readString();
        avatarUrl = source.readString();
        title = source.readString();
        count = source.readInt();
        rank = source.readInt();
    }


    /**
     * Parcelable requires this: createFromParcel rebuilds one instance and newArray allocates a
     * typed array of the given size.
     */
    public static final Creator<UserEditorInfo> CREATOR = new Creator<UserEditorInfo>() {
        @Override
        public UserEditorInfo createFromParcel(Parcel source) {
            return new UserEditorInfo(source);
        }

        @Override
        public UserEditorInfo[] newArray(int size) {
            return new UserEditorInfo[size];
        }
    };

}
