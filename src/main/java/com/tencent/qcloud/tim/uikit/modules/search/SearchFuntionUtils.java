package com.tencent.qcloud.tim.uikit.modules.search;

import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil;

/**
 * Helpers of the message search.
 */
public class SearchFuntionUtils {

    /**
     * The text a message shows in search results: a text message's text, else its kind ("[图片]", …).
     */
    public static String getMessageText(V2TIMMessage msg) {
        if (msg == null) {
            return "";
        }
        if (msg.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_TEXT && msg.getTextElem() != null) {
            return msg.getTextElem().getText();
        }
        MessageInfo info = MessageInfoUtil.createMessageInfo(msg);
        return info == null || info.getExtra() == null ? "" : info.getExtra().toString();
    }
}
