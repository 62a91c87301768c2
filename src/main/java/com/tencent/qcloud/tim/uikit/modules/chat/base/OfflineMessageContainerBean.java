package com.tencent.qcloud.tim.uikit.modules.chat.base;

/**
 * The JSON an offline push's "ext" holds: the OfflineMessageBean under "entity".
 */
public class OfflineMessageContainerBean {

    public OfflineMessageBean entity;
}
