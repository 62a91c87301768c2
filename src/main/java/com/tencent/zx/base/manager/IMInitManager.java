package com.tencent.zx.base.manager;

import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.config.TUIKitConfigs;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.zx.base.BaseApplication;
import com.tencent.zx.base.util.log.KLog;

/**
 * Starts the IM SDK through the chat kit once per process (again after unInitSDK) and stops it.
 */
public class IMInitManager {

    private static final String TAG = IMInitManager.class.getSimpleName();
    /** The app's id on the IM service. */
    public static final int SDK_APP_ID = 1400000000;
    /** The chat open on screen, if any. */
    public static ChatInfo CURRENT_CHAT;

    private static final IMInitManager INSTANCE = new IMInitManager();
    private boolean mInit;

    public static IMInitManager getInstance() {
        return INSTANCE;
    }

    /**
     * Starts the SDK unless it runs already; false when it could not be started.
     */
    public synchronized boolean initIM() {
        if (!mInit) {
            try {
                TUIKit.init(BaseApplication.getInstance(), SDK_APP_ID, TUIKitConfigs.getConfigs());
                mInit = true;
            } catch (RuntimeException e) {
                KLog.e(TAG, "initIM failed: " + e.getMessage());
            }
        }
        return mInit;
    }

    public synchronized void unInitSDK() {
        if (mInit) {
            TUIKit.unInit();
            mInit = false;
        }
    }
}
