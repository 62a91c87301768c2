// Stand-in for Huawei HMS Push (com.huawei.hms.push, not served). It connects to no push service; turning push
// on or off only records the choice (in the app's preferences) and completes at once.
package com.huawei.hms.push;

import android.content.Context;

import com.huawei.hmf.tasks.Task;

public class HmsMessaging {
    private final Context context;

    private HmsMessaging(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static HmsMessaging getInstance(Context context) {
        return new HmsMessaging(context);
    }

    public boolean isAutoInitEnabled() {
        return prefs().getBoolean("hms_auto_init", true);
    }

    public Task<Void> turnOnPush() {
        prefs().edit().putBoolean("hms_push_on", true).apply();
        return new Task<>(null, null);
    }

    public Task<Void> turnOffPush() {
        prefs().edit().putBoolean("hms_push_on", false).apply();
        return new Task<>(null, null);
    }

    private android.content.SharedPreferences prefs() {
        return context.getSharedPreferences("push_standin", Context.MODE_PRIVATE);
    }
}
