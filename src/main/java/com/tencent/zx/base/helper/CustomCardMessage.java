/*
 * Gson target for a user card payload; field defaults apply when the JSON omits a key.
 */
package com.tencent.zx.base.helper;

public class CustomCardMessage {

    // 用于区分不同类型的自定义消息 写死成user_card
    public String businessID = "user_card";

    // 用户头像
    public String userAvatar = "";

    //用户名
    public String userName = "";

    /**
     * Shown as the card's description line; an empty value shows a fallback string instead.
     */
    public String faction = "";

    //用户id
    public String userId = "";

    // api协议版本号
    public int version = 0;
}
