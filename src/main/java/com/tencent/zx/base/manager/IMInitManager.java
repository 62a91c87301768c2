package com.tencent.zx.base.manager;

import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.TUIKitListenerManager;
import com.tencent.qcloud.tim.uikit.config.TUIKitConfigs;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.zx.base.BaseApplication;
import com.tencent.zx.base.helper.CustomCardChatController;
import com.tencent.zx.base.helper.CustomConversationController;
import com.tencent.zx.base.helper.CustomLocationChatController;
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
    /** The chat kit's listener list lives as long as the process: the custom-message controllers go in once. */
    private static boolean sControllersAdded;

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
                if (!sControllersAdded) {
                    TUIKitListenerManager.getInstance().addChatListener(new CustomCardChatController());
                    TUIKitListenerManager.getInstance().addChatListener(new CustomLocationChatController());
                    TUIKitListenerManager.getInstance().addConversationListener(new CustomConversationController());
                    sControllersAdded = true;
                }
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
