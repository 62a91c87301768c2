/*
 * Checks user input against two anchored regular expressions, compiled once. Empty or null input
 * fails before the matcher runs.
 */
package com.tencent.zx.base.util;

import android.text.TextUtils;

import java.util.regex.Pattern;

/**
 * 输入信息校验
 */
public class InfoVerify {

    /**
     * 手机号：1开头的11位数字
     */
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

    /**
     * 密码：8-20位，须同时包含字母和数字，可含常用符号，不含空白和汉字
     */
    private static final Pattern PASSWORD = Pattern.compile("^(?=.*[A-Za-z])(?=.*\\d)[\\x21-\\x7E]{8,20}$");

    public static boolean validMobileNumber(String mobile) {
        return !TextUtils.isEmpty(mobile) && MOBILE.matcher(mobile).matches();
    }

    public static boolean isValidPassword(String password) {
        return !TextUtils.isEmpty(password) && PASSWORD.matcher(password).matches();
    }
}
