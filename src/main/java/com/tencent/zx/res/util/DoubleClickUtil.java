/*
 * Debounces clicks app-wide with one static timestamp shared by every caller.
 */
package com.tencent.zx.res.util;

/**
 * 防止按钮快速连续点击的工具类
 * 使用方法：
 * Button.setOnClickListener(view -> {
 * if (!DoubleClickUtil.isDoubleClick()){
 * // 只触发一次的点击事件
 * }
 * });
 * 两次调用间隔不超过 SPACE_TIME 毫秒时视为连续点击
 */
public class DoubleClickUtil {
    private static long lastClickTime;
    private static final int SPACE_TIME = 500;

    public static boolean isDoubleClick() {
        long currentTime = System.currentTimeMillis();
        // The first call compares against 0 and returns false; every call moves the timestamp,
        // even one reported as a double click, so taps every 400 ms keep returning true.
        boolean isClick = currentTime - lastClickTime <= SPACE_TIME;
        lastClickTime = currentTime;
        return isClick;
    }
}
