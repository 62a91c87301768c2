/*
 * Delivers a status code and a message from file reads and writes.
 */
package com.tencent.zx.api.util.performance;

/**
 * @Description 读写FILE的回调接口
 */
public interface PerFormanceMonitoringCallBack {
    void callBack(String code, String message);
}
