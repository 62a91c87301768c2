/*
 * Plain user record holding login and profile fields; implementing Serializable lets it go through
 * Java serialization.
 */
package com.tencent.qcloud.tim.uikit.login;

import java.io.Serializable;

/**
 * 用户信息
 */
public class UserModel implements Serializable {
    public String phone; //登录号码
    public String userId; //用户id
    public String userSig; //用户身份标识
    public String userName; //用户昵称
    public String userAvatar; //用户头像
    public String userType; //用户类型
    public boolean isAccept;
    public boolean isSpeaking = false;

    @Override
    public String toString() {
        // The text lists phone, userId, userSig, userName and userAvatar only, leaving out
        // userType, isAccept and isSpeaking.
        return "UserModel{" +
                "phone='" + phone + '\'' +
                ", userId='" + userId + '\'' +
                ", userSig='" + userSig + '\'' +
                ", userName='" + userName + '\'' +
                ", userAvatar='" + userAvatar + '\'' +
                '}';
    }
}
