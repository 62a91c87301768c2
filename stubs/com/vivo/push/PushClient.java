// Stand-in for the vivo push SDK (com.vivo.push, not served). It connects to no push service (isSupport() is
// false); turning push on succeeds at once and gives this install's own registration id (kept in the app's
// preferences), turning it off drops the id.
package com.vivo.push;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.UUID;

public class PushClient {
    private final Context context;

    private PushClient(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static PushClient getInstance(Context context) {
        return new PushClient(context);
    }

    public boolean isSupport() {
        return false;
    }

    public void turnOnPush() {
        turnOnPush(null);
    }

    public void turnOnPush(IPushActionListener listener) {
        if (getRegId() == null) prefs().edit().putString("vivo_reg_id", UUID.randomUUID().toString()).commit();
        report(listener);
    }

    public void turnOffPush(IPushActionListener listener) {
        prefs().edit().remove("vivo_reg_id").commit();
        report(listener);
    }

    public String getRegId() {
        return prefs().getString("vivo_reg_id", null);
    }

    private void report(IPushActionListener listener) {
        if (listener != null) new Handler(Looper.getMainLooper()).post(() -> listener.onStateChanged(0));
    }

    private android.content.SharedPreferences prefs() {
        return context.getSharedPreferences("push_standin", Context.MODE_PRIVATE);
    }
}
