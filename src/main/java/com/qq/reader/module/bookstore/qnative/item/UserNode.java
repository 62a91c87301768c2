package com.qq.reader.module.bookstore.qnative.item;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

/** The user who wrote a comment or reply: {"uid", "nick"}. */
public class UserNode implements Parcelable {
    public String uid;
    public String nick;

    public UserNode() {
    }

    public UserNode(Parcel in) {
        uid = in.readString();
        nick = in.readString();
    }

    public void parseData(JSONObject json) {
        if (json == null) {
            return;
        }
        uid = json.optString("uid");
        nick = json.optString("nick");
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(uid);
        dest.writeString(nick);
    }

    public static final Creator<UserNode> CREATOR = new Creator<UserNode>() {
        @Override
        public UserNode createFromParcel(Parcel in) {
            return new UserNode(in);
        }

        @Override
        public UserNode[] newArray(int size) {
            return new UserNode[size];
        }
    };
}
