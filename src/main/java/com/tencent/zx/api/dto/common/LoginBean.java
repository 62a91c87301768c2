/*
 * Stores the values of a login result (BizId, Token, TokenExpirationTime and UserSig), each set
 * and returned as given. TokenExpirationTime is a long that defaults to 0, and this class does not
 * fix its unit. The class is not Serializable.
 */
package com.tencent.zx.api.dto.common;

public class LoginBean {
    private String BizId;
    private String Token;
    private long TokenExpirationTime;
    private String UserSig;

    public String getBizId() {
        return BizId;
    }

    public String getToken() {
        return Token;
    }

    public long getTokenExpirationTime() {
        return TokenExpirationTime;
    }

    public String getUserSig() {
        return UserSig;
    }

    public void setBizId(String bizId) {
        BizId = bizId;
    }

    public void setToken(String token) {
        Token = token;
    }

    public void setTokenExpirationTime(long tokenExpirationTime) {
        TokenExpirationTime = tokenExpirationTime;
    }

    public void setUserSig(String userSig) {
        UserSig = userSig;
    }
}
