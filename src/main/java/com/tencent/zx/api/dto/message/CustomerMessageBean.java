/*
 * Holds one custom message's fields as a mutable bean: a faction string, a data string, a business
 * id, a user name, avatar and id, and an integer version.
 */
package com.tencent.zx.api.dto.message;

public class CustomerMessageBean {
    private String faction;
    /**
     * data is an opaque string; any structured content in it must be parsed by the caller.
     */
    private String data;
    private String businessID;
    private String userName;
    private String userAvatar;
    private String userId;
    /**
     * version is a primitive int, so an unset version reads as 0.
     */
    private int version;

    public String getBusinessID() {
        return businessID;
    }

    public String getData() {
        return data;
    }

    public String getFaction() {
        return faction;
    }

    public String getUserAvatar() {
        return userAvatar;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public int getVersion() {
        return version;
    }

    public void setBusinessID(String businessID) {
        this.businessID = businessID;
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setFaction(String faction) {
        this.faction = faction;
    }

    public void setUserAvatar(String userAvatar) {
        this.userAvatar = userAvatar;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setVersion(int version) {
        this.version = version;
    }
}
