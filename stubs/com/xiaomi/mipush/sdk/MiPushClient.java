// Stand-in for the Xiaomi push SDK (com.xiaomi.mipush.sdk, not served). It connects to no push service:
// registering only records the app id for this install (in the app's preferences), unregistering drops it.
package com.xiaomi.mipush.sdk;

import android.content.Context;

public class MiPushClient {

    public static void registerPush(Context context, String appId, String appKey) {
        prefs(context).edit().putString("mi_app_id", appId).apply();
    }

    public static void unregisterPush(Context context) {
        prefs(context).edit().remove("mi_app_id").apply();
    }

    private static android.content.SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("push_standin", Context.MODE_PRIVATE);
    }
}
