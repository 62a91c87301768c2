/*
 * Carries the three strings a sign-in uses, a code, a phone number and a user name, stored and
 * returned exactly as set with no format checks on the phone or code.
 */
package com.tencent.zx.api.dto.common;

public class SignInBean {

    private String Code;
    private String Phone;
    private String UserName;

    public String getCode() {
        return Code;
    }

    public String getPhone() {
        return Phone;
    }

    public String getUserName() {
        return UserName;
    }

    public void setCode(String Code) {
        this.Code = Code;
    }

    public void setPhone(String Phone) {
        this.Phone = Phone;
    }

    public void setUserName(String UserName) {
        this.UserName = UserName;
    }
}
