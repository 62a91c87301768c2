/*
 * Supplies the conversation-list preview text for the two custom message types: a fixed label for
 * cards and locations, and null for any other info.
 */
package com.tencent.zx.base.helper;

import com.tencent.qcloud.tim.uikit.base.IBaseInfo;
import com.tencent.qcloud.tim.uikit.base.TUIConversationControllerListener;

public class CustomConversationController implements TUIConversationControllerListener {
    @Override
    public CharSequence getConversationDisplayString(IBaseInfo info) {
        if (info instanceof CustomCardChatController.CardMessageInfo) {
            return "[名片]";
        } else if (info instanceof CustomLocationChatController.LocationMessageInfo) {
            return  "[位置]";
        }
        return null;
    }
}
