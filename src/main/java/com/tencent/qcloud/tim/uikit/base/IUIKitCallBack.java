package com.tencent.qcloud.tim.uikit.base;

/**
 * Result of a chat-kit operation: the data on success, or the failing module with its code and text.
 */
public interface IUIKitCallBack {

    void onSuccess(Object data);

    void onError(String module, int errCode, String errMsg);
}
