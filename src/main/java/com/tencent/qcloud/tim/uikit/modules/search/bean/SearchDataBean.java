/*
 * Holds one search result row, with its display text, icon path and int codes plus the friend or
 * group fields it was built from, and carries it between Android components as a Parcelable.
 * writeToParcel and the Parcel constructor must handle the fields in the same order, and the
 * platform uses CREATOR to rebuild instances from a Parcel. Besides the Parcel path, instances are
 * filled through the no-argument constructor and setters.
 */
package com.tencent.qcloud.tim.uikit.modules.search.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class SearchDataBean implements Parcelable {

    private String title;//标题
    private String subTitle;//副标题
    private String iconPath;//头像  封面
    private int type;//特殊规则

    private int isSubTextMatch;//匹配数据类型：子文本 / 非子文本
    private String userID;//好友userID  数据源
    private String nickname;//好友昵称  数据源
    private String remark;//好友备注  数据源
    private String groupID;//群聊groupID  数据源
    private String groupName;//群名称  数据源
    private String groupType;//群类型  数据源

    /**
     * Travels through the Parcel as a single byte rather than as a string or an int.
     */
    private boolean isGroup; 
    /**
     * Last field written and read, so a new field added after it must also go last in both
     * writeToParcel and the Parcel constructor.
     */
    private String conversationID;

    public String getConversationID() {
        return conversationID;
    }

    public String getGroupID() {
        return groupID;
    }

    public String getGroupName() {
        return groupName;
    }

    public String getGroupType() {
        return groupType;
    }

    public String getIconPath() {
        return iconPath;
    }

    public int getIsSubTextMatch() {
        return isSubTextMatch;
    }

    public String getNickname() {
        return nickname;
    }

    public String getRemark() {
        return remark;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public String getUserID() {
        return userID;
    }

    public boolean isGroup() {
        return isGroup;
    }

    public void setConversationID(String conversationID) {
        this.conversationID = conversationID;
    }

    public void setGroup(boolean group) {
        isGroup = group;
    }

    public void setGroupID(String groupID) {
        this.groupID = groupID;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public void setGroupType(String groupType) {
        this.groupType = groupType;
    }

    public void setIconPath(String iconPath) {
        this.iconPath = iconPath;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    /**
     * Writes the value returned by getIsSubTextMatch, although the setter name drops the "Is".
     */
    public void setSubTextMatch(int subTextMatch) {
        isSubTextMatch = subTextMatch;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    @Override
    public String toString() {
        // Null strings print inside the quotes, so an unset title shows as title='null'.
        return "SearchDataBean{" +
                "title='" + title + '\'' +
                ", subTitle='" + subTitle + '\'' +
                ", iconPath='" + iconPath + '\'' +
                ", type=" + type +
                ", isSubTextMatch=" + isSubTextMatch +
                ", userID='" + userID + '\'' +
                ", nickname='" + nickname + '\'' +
                ", remark='" + remark + '\'' +
                ", groupID='" + groupID + '\'' +
                ", groupName='" + groupName + '\'' +
                ", groupType='" + groupType + '\'' +
                ", isGroup=" + isGroup +
                ", conversationID='" + conversationID + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        // Only strings, ints and a byte are written and no file descriptors, so no content flags
        // are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order is the wire format; the Parcel constructor reads the same thirteen
        // values in this exact sequence, and any mismatch shifts every later field.
        dest.writeString(this.title);
        dest.writeString(this.subTitle);
        dest.writeString(this.iconPath);
        dest.writeInt(this.type);
        dest.writeInt(this.isSubTextMatch);
        dest.writeString(this.userID);
        dest.writeString(this.nickname);
        dest.writeString(this.remark);
        dest.writeString(this.groupID);
        dest.writeString(this.groupName);
        dest.writeString(this.groupType);
        // Stored as 1 for true and 0 for false.
        dest.writeByte(this.isGroup ? (byte) 1 : (byte) 0);
        dest.writeString(this.conversationID);
    }

    /**
     * Leaves every string null, both ints 0 and isGroup false until setters are called.
     */
    public SearchDataBean() {
       
    }

    /**
     * Reads strictly in writeToParcel order; for example, swapping the first two reads would put
     * the subtitle into title.
     */
    public SearchDataBean(Parcel in) {
        this.title = in.readString();
        this.subTitle = in.readString();
        this.iconPath = in.readString();
        this.type = in.readInt();
        this.isSubTextMatch = in.readInt();
        this.userID = in.readString();
        this.nickname = in.readString();
        this.remark = in.readString();
        this.groupID = in.readString();
        this.groupName = in.readString();
        this.groupType = in.readString();
        // Any nonzero byte becomes true, not only 1.
        this.isGroup = in.readByte() != 0;
        this.conversationID = in.readString();
    }

    /**
     * The platform looks this field up by the name CREATOR, so it must stay public, static and
     * named this way.
     */
    public static final Parcelable.Creator<SearchDataBean> CREATOR = new Parcelable.Creator<SearchDataBean>() {
        @Override
        public SearchDataBean createFromParcel(Parcel source) {
            return new SearchDataBean(source);
        }

        @Override
        public SearchDataBean[] newArray(int size) {
            // Returns an array of nulls of the requested length.
            return new SearchDataBean[size];
        }
    };
}
