/*
 * Shows one toast at a time on the main thread: each request is posted to the main looper, where
 * any earlier toast is cancelled before the new one shows.
 */
package com.tencent.qcloud.tim.uikit.utils;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.tencent.qcloud.tim.uikit.TUIKit;

/**
 * Toasts of the chat kit, shown on the main thread whatever thread asks.
 */
public class ToastUtil {

    private static final Handler sHandler = new Handler(Looper.getMainLooper());
    /**
     * Touched only inside posted runnables, so only on the main thread.
     */
    private static Toast sToast;

    public static void toastLongMessage(final String message) {
        toastMessage(message, true);
    }

    public static void toastShortMessage(final String message) {
        toastMessage(message, false);
    }

    private static void toastMessage(final String message, final boolean isLong) {
        sHandler.post(() -> {
            // With no app context the message is silently dropped.
            if (TUIKit.getAppContext() == null) {
                return;
            }
            if (sToast != null) {
                sToast.cancel();
            }
            sToast = Toast.makeText(TUIKit.getAppContext(), message, isLong ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
            sToast.show();
        });
    }
}
