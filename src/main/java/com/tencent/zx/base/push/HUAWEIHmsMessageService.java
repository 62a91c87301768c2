/*
 * Sets the Huawei launcher's badge count for this app. It finds the app's launch activity, packs
 * package, class and count into a Bundle, and calls the launcher's badge provider with the method
 * "change_badge".
 */
package com.tencent.zx.base.push;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.tencent.zx.base.util.log.KLog;

/**
 * Huawei push: the launcher badge with the unread count.
 */
public class HUAWEIHmsMessageService {

    private static final String TAG = HUAWEIHmsMessageService.class.getSimpleName();

    public static void updateBadge(Context context, int number) {
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // With no launch activity there is no icon to badge, so it returns quietly.
        if (launch == null || launch.getComponent() == null) {
            return;
        }
        Bundle extra = new Bundle();
        extra.putString("package", context.getPackageName());
        extra.putString("class", launch.getComponent().getClassName());
        // The count goes in as given; e.g. 5 shows 5 on the icon.
        extra.putInt("badgenumber", number);
        try {
            // Any exception from the provider call, such as the provider not being there, is
            // caught and logged instead of thrown.
            context.getContentResolver().call(Uri.parse("content://com.huawei.android.launcher.settings/badge/"),
                    "change_badge", null, extra);
        } catch (Exception e) {
            KLog.e(TAG, "updateBadge failed: " + e.getMessage());
        }
    }
}
