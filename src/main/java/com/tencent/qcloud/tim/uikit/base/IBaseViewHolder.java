package com.tencent.qcloud.tim.uikit.base;

/**
 * A holder of the chat lists that custom controllers create and bind.
 */
public interface IBaseViewHolder {
}
