/*
 * Maps a small set of numeric error codes to a user-facing description, and getDescByCode is the
 * lookup that returns null for any other code.
 */
package com.tencent.qcloud.tim.uikit.entity;

public enum TuiKitErrorEnum {

    /**
     * Codes run from 9518 to 9525 with 9521 absent, and every constant carries the same
     * description text.
     */
    CODE_9518(9518, "\u8fde\u63a5\u8d85\u65f6\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5\uff01"),
    CODE_9519(9519, "\u8fde\u63a5\u8d85\u65f6\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5\uff01"),
    CODE_9520(9520, "\u8fde\u63a5\u8d85\u65f6\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5\uff01"),
    CODE_9522(9522, "\u8fde\u63a5\u8d85\u65f6\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5\uff01"),
    CODE_9523(9523, "\u8fde\u63a5\u8d85\u65f6\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5\uff01"),
    CODE_9524(9524, "\u8fde\u63a5\u8d85\u65f6\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5\uff01"),
    CODE_9525(9525, "\u8fde\u63a5\u8d85\u65f6\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5\uff01");


    private int code;
    private String desc;

    TuiKitErrorEnum(int code, String desc){
        this.code = code;
        this.desc = desc;
    }

    /**
     * Each code is compared by value through getCode, and a match always returns CODE_9518's
     * description. For example, 9520 returns that text while 9521 or 0 returns null, so callers
     * need a null check.
     */
    public static String getDescByCode(int code){
        if(code == CODE_9518.getCode()
                || code == CODE_9519.getCode()
                || code == CODE_9520.getCode()
                || code == CODE_9522.getCode()
                || code == CODE_9523.getCode()
                || code == CODE_9524.getCode()
                || code == CODE_9525.getCode()){
            return CODE_9518.getDesc();
        }
        return null;
    }

    public int getCode() {
        return code;
    }

    public String getDesc() {
        return desc;
    }

    /**
     * Enum constants are single shared instances, so these setters change the value for every user
     * of the constant, and getDescByCode reads getCode on each call.
     */
    public void setCode(int code) {
        this.code = code;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }
}
