package com.tencent.qcloud.tim.uikit.modules.chat.base;

import com.tencent.imsdk.v2.V2TIMConversation;

/**
 * What an offline push carries in its "entity" (Gson field names): who sent it, to which chat,
 * and whether tapping it opens the chat (action 1) or a call (action 2).
 */
public class OfflineMessageBean {

    public int version = 1;
    public int chatType = V2TIMConversation.V2TIM_C2C;
    public int action = 1;
    public String sender = "";
    public String nickname = "";
    public String faceUrl = "";
    public String content = "";

}
