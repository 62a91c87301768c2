/*
 * Initialises vendor push at startup by choosing one route from the device brand reported by
 * BrandUtil. The Heytap manager is always initialised first. Then only the first matching branch
 * of the else-if chain runs: it registers with MiPush, turns on HMS push, turns on vivo push, or
 * re-initialises Heytap when Heytap reports support.
 */
package com.tencent.zx.base.app.task;

import com.effective.android.anchors.task.Task;
import com.heytap.msp.push.HeytapPushManager;
import com.huawei.hms.push.HmsMessaging;
import com.tencent.zx.base.BaseApplication;
import com.tencent.zx.base.util.BrandUtil;
import com.tencent.zx.base.util.log.KLog;

import com.huawei.hmf.tasks.OnCompleteListener;
import com.vivo.push.PushClient;
import com.xiaomi.mipush.sdk.MiPushClient;

/**
 * 推送sdk需初始化
 */
public class PushTask extends Task {

    private static final String TAG = PushTask.class.getSimpleName();

    public PushTask() {
        super("task_push", true);
    }

    private void initPush() {
        BaseApplication application = BaseApplication.getInstance();
        HeytapPushManager.init(application, true);
        if (BrandUtil.isBrandXiaoMi()) { // 小米
            MiPushClient.registerPush(application, "YOUR_MI_APP_ID", "YOUR_MI_APP_KEY");
        } else if (BrandUtil.isBrandHuawei() && HmsMessaging.getInstance(application).isAutoInitEnabled()) { // 华为
            HmsMessaging.getInstance(application).turnOnPush().addOnCompleteListener(new OnCompleteListener<Void>() {
                @Override
                public void onComplete(com.huawei.hmf.tasks.Task<Void> task) {
                    // The outcome arrives through this callback and is only logged, so a failure
                    // is not retried.
                    if (task.isSuccessful()) {
                        KLog.i(TAG, "huawei turnOnPush Complete");
                    } else {
                        KLog.e(TAG, "huawei turnOnPush failed: ret=" + task.getException().getMessage());
                    }
                }
            });
        } else if (BrandUtil.isBrandVivo()) { //VIVO
            PushClient.getInstance(application).turnOnPush();
        } else if (HeytapPushManager.isSupportPush()) {
            HeytapPushManager.init(application, false);
        }
    }

    @Override
    public void run(String tag) {
        initPush();
    }

}
