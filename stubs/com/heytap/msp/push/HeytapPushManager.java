// Stand-in for the Heytap (OPPO) push SDK (com.heytap.msp.push, not served). It connects to no push service:
// isSupportPush() says so; register() still answers with this install's own registration id (kept in the
// app's preferences) so a caller waiting for one goes on.
package com.heytap.msp.push;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.heytap.msp.push.callback.ICallBackResultService;

import java.util.UUID;

public class HeytapPushManager {
    private static Context appContext;
    private static ICallBackResultService callback;

    public static void init(Context context, boolean debug) {
        appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static boolean isSupportPush() {
        return false;
    }

    public static void register(Context context, String appKey, String appSecret, ICallBackResultService service) {
        init(context, false);
        callback = service;
        String id = registerId(appContext);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (service != null) service.onRegister(0, id);
        });
    }

    public static void unRegister() {
        ICallBackResultService service = callback;
        callback = null;
        if (service != null) new Handler(Looper.getMainLooper()).post(() -> service.onUnRegister(0));
    }

    private static String registerId(Context context) {
        android.content.SharedPreferences prefs = context.getSharedPreferences("push_standin", Context.MODE_PRIVATE);
        String id = prefs.getString("heytap", null);
        if (id == null) prefs.edit().putString("heytap", id = UUID.randomUUID().toString()).apply();
        return id;
    }
}
