package com.tencent.qcloud.tim.uikit.base;

/**
 * An extra action a chat controller registers for the input panel.
 */
public interface IBaseAction {
}
