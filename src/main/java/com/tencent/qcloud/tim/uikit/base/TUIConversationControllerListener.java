package com.tencent.qcloud.tim.uikit.base;

/**
 * Gives the conversation list the text shown for a custom last message; null when not handled.
 */
public interface TUIConversationControllerListener {

    CharSequence getConversationDisplayString(IBaseInfo baseInfo);
}
