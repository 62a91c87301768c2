package com.tencent.qcloud.tim.uikit.base;

/**
 * An item of the chat lists (a message) that custom controllers create and draw.
 */
public interface IBaseInfo {
}
