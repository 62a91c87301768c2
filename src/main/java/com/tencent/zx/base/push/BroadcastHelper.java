/*
 * Finds every broadcast receiver that matches an intent and sends each one its own copy, addressed
 * to that receiver's package. When nothing matches, sendIntentExplicitly throws
 * ShortcutBadgeException instead of sending.
 */
package com.tencent.zx.base.push;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import com.tencent.zx.base.push.shortcut.ShortcutBadgeException;

import java.util.Collections;
import java.util.List;

/**
 * 广播消息辅助类
 */
public class BroadcastHelper {

    public static List<ResolveInfo> resolveBroadcast(Context context, Intent intent) {
        PackageManager packageManager = context.getPackageManager();
        List<ResolveInfo> receivers = packageManager.queryBroadcastReceivers(intent, 0);
        // A null result becomes an empty list, so callers can call size() without a null check.
        return receivers == null ? Collections.<ResolveInfo>emptyList() : receivers;
    }

    //显式发送广播
    public static void sendIntentExplicitly(Context context, Intent intent)
            throws ShortcutBadgeException {
        List<ResolveInfo> receivers = resolveBroadcast(context, intent);
        if (receivers.size() == 0) {
            throw new ShortcutBadgeException("unable to resolve intent: " + intent.toString());
        }
        for (ResolveInfo info : receivers) {
            // Each receiver gets a fresh copy, so setting the package for one receiver does not
            // carry over to the next.
            Intent broadcastIntent = new Intent(intent);
            if (info != null) {
                //设置接收者的包名
                broadcastIntent.setPackage(info.activityInfo.packageName);
                context.sendBroadcast(broadcastIntent);
            }
        }
    }
}
