/*
 * Activity-level event carrying an int code, which goes straight into BaseEvent.
 */
package com.tencent.qcloud.tim.uikit.utils;

/**
 * 定义"没有网络、无权限、无数据、有数据................"等事件
 */
public class BaseActivityEvent<T> extends BaseEvent<T> {

    public BaseActivityEvent(int code) {
        super(code);
    }
}
