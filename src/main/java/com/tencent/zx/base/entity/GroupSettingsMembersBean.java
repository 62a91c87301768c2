/*
 * Holds a member's display name, avatar string and user id. The three constructors fill the first
 * one, two or three of these in that order and leave the rest null.
 */
package com.tencent.zx.base.entity;

import java.io.Serializable;

/**
 * 管理员实体类
 */
public class GroupSettingsMembersBean implements Serializable {
    private String name;
    private String headImg;
    private String userId;

    /**
     * Sets only the name; headImg and userId stay null until their setters run.
     */
    public GroupSettingsMembersBean(String name) {
        this.name = name;
    }

    public String getHeadImg() {
        return headImg;
    }

    public String getName() {
        return name;
    }

    public String getUserId() {
        return userId;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public GroupSettingsMembersBean(String name, String headImg) {
        this.name = name;
        this.headImg = headImg;
    }

    /**
     * The only constructor that sets userId.
     */
    public GroupSettingsMembersBean(String name, String headImg, String userId){
        this.name = name;
        this.headImg = headImg;
        this.userId = userId;
    }
}
