package com.tencent.zx.main.entity;

/**
 * The parameter a wxworklocal link carries (Base64 JSON): the page type to open after sign-in.
 */
public class ParamBean {

    private int type;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
