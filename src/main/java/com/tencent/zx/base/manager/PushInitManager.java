/*
 * Turns vendor push services on or off for the running application, choosing one path per device
 * brand. initPush and unInitPush mirror each other: the same brand checks, in the same order, pick
 * Xiaomi, Huawei or Vivo, or fall back to Heytap when it reports support. Both take their context
 * from BaseApplication.getInstance(), and the class holds no state beyond its single instance.
 */
package com.tencent.zx.base.manager;

import com.heytap.msp.push.HeytapPushManager;
import com.huawei.hms.push.HmsMessaging;
import com.tencent.zx.base.BaseApplication;
import com.tencent.zx.base.push.OPPOPushImpl;
import com.tencent.zx.base.util.BrandUtil;
import com.tencent.zx.base.util.log.KLog;

import com.huawei.hmf.tasks.OnCompleteListener;
import com.huawei.hmf.tasks.Task;
import com.vivo.push.PushClient;
import com.xiaomi.mipush.sdk.MiPushClient;

public class PushInitManager {
    private final static String TAG = "PushInitManager";
    /**
     * Volatile, so a thread reading instance sees a fully built object.
     */
    private static volatile PushInitManager instance = null;

    private PushInitManager() {
    }

    /**
     * Returns the one shared instance and creates it on the first call; the whole check runs under
     * the class lock, so concurrent first calls still get the same object.
     */
    public static PushInitManager getInstance() {
        synchronized (PushInitManager.class) {
            if (instance == null) {
                synchronized (PushInitManager.class) {
                    if (instance == null) {
                        instance = new PushInitManager();
                    }
                }
            }
            return instance;
        }
    }

    public void initPush() {
        KLog.i(TAG, "initPush");
        BaseApplication context = BaseApplication.getInstance();
        // Heytap is initialised on every device, before any brand check.
        HeytapPushManager.init(context, true);

        if (BrandUtil.isBrandXiaoMi()) {
            MiPushClient.registerPush(context, "YOUR_XIAOMI_APP_ID", "YOUR_XIAOMI_APP_KEY");
        } else if (BrandUtil.isBrandHuawei() && HmsMessaging.getInstance(context).isAutoInitEnabled()) {
            // turnOnPush completes asynchronously and the listener only logs the result, so
            // initPush returns before the outcome is known.
            HmsMessaging.getInstance(context).turnOnPush()
                    .addOnCompleteListener(new OnCompleteListener<Void>() {
                        @Override
                        public void onComplete(Task<Void> task) {
                            if (task.isSuccessful()) {
                                KLog.i(TAG, "huawei turnOnPush Complete");
                            } else {
                                KLog.e(TAG, "huawei turnOnPush failed: ret=" + task.getException().getMessage());
                            }
                        }
                    });
        } else if (BrandUtil.isBrandVivo()) {
            PushClient.getInstance(context).turnOnPush();
        } else {
            // Fallback for all other brands, taken only when Heytap reports push support.
            if (HeytapPushManager.isSupportPush()) {
                HeytapPushManager.init(context, false);
                HeytapPushManager.register(context, "YOUR_OPPO_APP_KEY", "YOUR_OPPO_APP_SECRET", new OPPOPushImpl());
            }
        }
    }

    public void unInitPush() {
        KLog.i(TAG, "unInitPush");
        BaseApplication context = BaseApplication.getInstance();

        if (BrandUtil.isBrandXiaoMi()) {
            MiPushClient.unregisterPush(context);
        } else if (BrandUtil.isBrandHuawei() && HmsMessaging.getInstance(context).isAutoInitEnabled()) {
            HmsMessaging.getInstance(context).turnOffPush()
                    .addOnCompleteListener(task -> {
                        if (task.isSuccessful()) {
                            KLog.i(TAG, "huawei turnOffPush Complete");
                        } else {
                            KLog.e(TAG, "huawei turnOffPush failed: ret=" + task.getException().getMessage());
                        }
                    });
        } else if (BrandUtil.isBrandVivo()) {
            // The callback ignores state and only logs.
            PushClient.getInstance(context).turnOffPush(state -> {
                KLog.i(TAG, "vivo turnOffPush");
            });
        } else {
            if (HeytapPushManager.isSupportPush()) {
                HeytapPushManager.unRegister();
            }
        }
    }
}
