package com.tencent.qcloud.tim.uikit.utils;

import com.tencent.imsdk.v2.V2TIMMessage;

/**
 * Helpers for the kit's notifications and offline pushes.
 */
public class TUIKitUtils {

    /**
     * Longest description an offline push carries.
     */
    private static final int OFFLINE_DESC_MAX = 100;

    /**
     * No notification for one's own messages (sent from another device).
     */
    public static boolean ignoreNotification(V2TIMMessage msg) {
        return msg.isSelf();
    }

    /**
     * The description of an offline push: the content, cut to the push's length.
     */
    public static String getOfflineDesc(String content) {
        if (content == null || content.length() <= OFFLINE_DESC_MAX) {
            return content;
        }
        return content.substring(0, OFFLINE_DESC_MAX);
    }
}
