/*
 * Holds the profile of one user, filled either from a server JSON object through parseData or from
 * a Parcel through the Parcel constructor. writeToParcel turns it back into a Parcel, and CREATOR
 * lets Android rebuild it from one. The Parcel constructor must read the fields in exactly the
 * order writeToParcel writes them, because the Parcel stores values without names.
 */
package com.qq.reader.module.bookstore.qnative.item;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

/**
 * The user who wrote a comment or reply: {"uid", "nickname", "icon", "centerAuthorId", "authortype", "isauthor",
 * "admin", "isBanned", "activelevel", "fanslevel", "userlevel", "usermonth" (1 month VIP, 2 year VIP), "kols", "followStatus"}.
 */
public class UserNode implements Parcelable {
    public String uid;
    public String nick;
    public String iconUrl;
    public String authorId;
    public int authorType;
    public int authorFlag;
    public int adminType;
    public int blackState;
    public int activeLevel;
    public int fanLevel;
    public int userLevel;
    public int vipType;
    public String kolInfo;
    /** The user's sticker (fans badge) beside the avatar, and the author status of the user. */
    public String stickerUrl;
    public String stickerId;
    public int stickerType;
    public int authorStatus;
    /** Whether the name shows in red (a fans gift). */
    public boolean redName;
    /** Whether the signed-in user follows this user: 0 no, 1 yes, 2 each other, 3 no follow button. */
    public int followStatus;

    /**
     * Leaves every field at its Java default (null strings, zero ints, false) until parseData or
     * direct assignment fills it.
     */
    public UserNode() {
    }

    /**
     * A null json keeps those same defaults, since parseData returns at once.
     */
    public UserNode(JSONObject json) {
        parseData(json);
    }

    /**
     * Mirrors writeToParcel field by field. Adding, removing or reordering a field on only one
     * side shifts every later value into the wrong field.
     */
    public UserNode(Parcel in) {
        uid = in.readString();
        nick = in.readString();
        iconUrl = in.readString();
        authorId = in.readString();
        authorType = in.readInt();
        authorFlag = in.readInt();
        adminType = in.readInt();
        blackState = in.readInt();
        activeLevel = in.readInt();
        fanLevel = in.readInt();
        userLevel = in.readInt();
        vipType = in.readInt();
        kolInfo = in.readString();
        stickerUrl = in.readString();
        stickerId = in.readString();
        stickerType = in.readInt();
        authorStatus = in.readInt();
        // Booleans travel as the int 1 or 0; any value other than 1 reads as false.
        redName = in.readInt() == 1;
        followStatus = in.readInt();
    }

    /**
     * May be called again on an existing node: every field is overwritten, and a key missing from
     * json resets its field to optString's or optInt's default instead of keeping the old value.
     */
    public void parseData(JSONObject json) {
        if (json == null) {
            return;
        }
        uid = json.optString("uid");
        nick = json.optString("nickname");
        iconUrl = json.optString("icon");
        authorId = json.optString("centerAuthorId");
        authorType = json.optInt("authortype");
        authorFlag = json.optInt("isauthor");
        adminType = json.optInt("admin");
        blackState = json.optInt("isBanned");
        activeLevel = json.optInt("activelevel");
        fanLevel = json.optInt("fanslevel");
        userLevel = json.optInt("userlevel");
        vipType = json.optInt("usermonth");
        kolInfo = json.optString("kols");
        stickerUrl = json.optString("stickerurl");
        stickerId = json.optString("stickerid");
        stickerType = json.optInt("stickertype");
        authorStatus = json.optInt("authorstatus");
        // Only the number 1 counts as red, so "redname": 2 or a missing key gives false.
        redName = json.optInt("redname") == 1;
        followStatus = json.optInt("followStatus");
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(uid);
        dest.writeString(nick);
        dest.writeString(iconUrl);
        dest.writeString(authorId);
        dest.writeInt(authorType);
        dest.writeInt(authorFlag);
        dest.writeInt(adminType);
        dest.writeInt(blackState);
        dest.writeInt(activeLevel);
        dest.writeInt(fanLevel);
        dest.writeInt(userLevel);
        dest.writeInt(vipType);
        dest.writeString(kolInfo);
        dest.writeString(stickerUrl);
        dest.writeString(stickerId);
        dest.writeInt(stickerType);
        dest.writeInt(authorStatus);
        // Pairs with the redName read in the Parcel constructor: true is written as 1, false as 0.
        dest.writeInt(redName ? 1 : 0);
        dest.writeInt(followStatus);
    }

    /**
     * Parcelable's factory: createFromParcel delegates to the Parcel constructor, while newArray
     * only allocates an array whose slots are all null.
     */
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
