package com.tencent.zx.base.push;

import android.content.Context;

import com.tencent.zx.base.util.log.KLog;

/**
 * Xiaomi push: the launcher badge. MIUI counts the badge from the notifications the app shows,
 * so an unread count only needs noting here.
 */
public class XiaomiMsgReceiver {

    private static final String TAG = XiaomiMsgReceiver.class.getSimpleName();

    public static void updateBadge(Context context, int number) {
        KLog.i(TAG, "unread for the MIUI badge: " + number);
    }
}
