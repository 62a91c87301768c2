/*
 * Stores one friend application as a LitePal entity, so an instance can be saved to and loaded
 * from the local database through the methods it inherits from LitePalSupport. Its fields describe
 * the applicant and the request. allowStatus starts at FRIEND_APPLICATION_DEFAULT, one of the four
 * int constants declared here.
 */
package com.tencent.zx.api.dto.message;

import org.litepal.crud.LitePalSupport;

public class FriendApplicationBean extends LitePalSupport {
    /**
     * The four constants run from 0 to 3. setAllowStatus stores any int it is given, so nothing
     * keeps the field within that range.
     */
    public static final int FRIEND_APPLICATION_DEFAULT = 0;
    public static final int FRIEND_APPLICATION_AGREE = 1;
    public static final int FRIEND_APPLICATION_CONFUSE = 2;
    public static final int FRIEND_APPLICATION_NO_REMIND = 3;
    private int allowStatus = FRIEND_APPLICATION_DEFAULT;
    private String addSource;
    private String userID;
    private String nickName;
    private String addWording;
    private long addTime;
    private String faceUrl;

    /**
     * Has no initializer, so it reads 0 until setApplicationType is called.
     */
    private int applicationType;

    public String getAddSource() {
        return addSource;
    }

    public long getAddTime() {
        return addTime;
    }

    public String getAddWording() {
        return addWording;
    }

    public int getAllowStatus() {
        return allowStatus;
    }

    public int getApplicationType() {
        return applicationType;
    }

    public String getFaceUrl() {
        return faceUrl;
    }

    public String getNickName() {
        return nickName;
    }

    public String getUserID() {
        return userID;
    }

    public void setAddSource(String addSource) {
        this.addSource = addSource;
    }

    public void setAddTime(long addTime) {
        this.addTime = addTime;
    }

    public void setAddWording(String addWording) {
        this.addWording = addWording;
    }

    public void setAllowStatus(int allowStatus) {
        this.allowStatus = allowStatus;
    }

    public void setApplicationType(int applicationType) {
        this.applicationType = applicationType;
    }

    public void setFaceUrl(String faceUrl) {
        this.faceUrl = faceUrl;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }
}
