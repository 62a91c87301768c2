/*
 * Receives the status code and message from the zip step, including getZip's path checks.
 */
package com.tencent.zx.api.util.performance;

/**
 * zip包回调接口
 */
public interface ZipCallBack {
    void callBack(String code, String message);
}
