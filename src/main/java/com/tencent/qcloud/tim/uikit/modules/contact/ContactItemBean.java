/*
 * Holds one person's fields for contact and member lists and derives the index letter the list
 * groups them by. covertTIMGroupMemberFullInfo copies a group member in. getSuspensionTag uses the
 * stored label when the entry is pinned; otherwise it reads remark, nickname and id in that order.
 * It implements Serializable, and every field is a String, int or boolean.
 */
package com.tencent.qcloud.tim.uikit.modules.contact;

import android.text.TextUtils;

import com.tencent.imsdk.v2.V2TIMGroupMemberFullInfo;

import java.io.Serializable;

/**
 * A person in a member or contact list, with the index letter the list groups it under.
 */
public class ContactItemBean implements Serializable {

    private String id;
    private String nickname;
    private String remark;
    private String avatarurl;
    private int role;
    private boolean isGroup;
    private boolean isSelected;
    /**
     * Entries start enabled; every other flag starts false.
     */
    private boolean isEnable = true;
    private boolean isTop;
    private boolean isBlackList;
    /**
     * getSuspensionTag returns this label for pinned (isTop) entries; it is ignored when empty or
     * when isTop is false.
     */
    private String baseIndexPinyin;

    /**
     * Fills this bean from a group member and returns this for chaining. The remark is the
     * member's group name card when it has one, else the friend remark; isGroup is set to false.
     */
    public ContactItemBean covertTIMGroupMemberFullInfo(V2TIMGroupMemberFullInfo member) {
        setId(member.getUserID());
        setNickname(member.getNickName());
        setRemark(!TextUtils.isEmpty(member.getNameCard()) ? member.getNameCard() : member.getFriendRemark());
        setAvatarurl(member.getFaceUrl());
        setRole(member.getRole());
        setGroup(false);
        return this;
    }

    /**
     * The index letter: the pinned label (owner, admins), else the name's first letter A–Z, else "#".
     */
    public String getSuspensionTag() {
        // A pinned entry needs a non-empty label; otherwise it falls through to the name rule
        // below.
        if (isTop && !TextUtils.isEmpty(baseIndexPinyin)) {
            return baseIndexPinyin;
        }
        // Name precedence is remark, then nickname, then id, and empty strings count as missing.
        String name = !TextUtils.isEmpty(remark) ? remark : !TextUtils.isEmpty(nickname) ? nickname : id;
        if (TextUtils.isEmpty(name)) {
            return "#";
        }
        // Example: remark empty, nickname "bob" gives 'B' and returns "B". A name starting with a
        // digit, or with any character outside A–Z after upper-casing, gives "#".
        char c = Character.toUpperCase(name.charAt(0));
        return c >= 'A' && c <= 'Z' ? String.valueOf(c) : "#";
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getAvatarurl() {
        return avatarurl;
    }

    public void setAvatarurl(String avatarurl) {
        this.avatarurl = avatarurl;
    }

    public int getRole() {
        return role;
    }

    public void setRole(int role) {
        this.role = role;
    }

    public boolean isGroup() {
        return isGroup;
    }

    public void setGroup(boolean group) {
        isGroup = group;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public boolean isEnable() {
        return isEnable;
    }

    public void setEnable(boolean enable) {
        isEnable = enable;
    }

    public boolean isTop() {
        return isTop;
    }

    public void setTop(boolean top) {
        isTop = top;
    }

    public boolean isBlackList() {
        return isBlackList;
    }

    public void setBlackList(boolean blackList) {
        isBlackList = blackList;
    }

    public String getBaseIndexPinyin() {
        return baseIndexPinyin;
    }

    public void setBaseIndexPinyin(String baseIndexPinyin) {
        this.baseIndexPinyin = baseIndexPinyin;
    }
}
