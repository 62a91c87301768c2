/*
 * Hands runnables to the main thread through one Handler on the main looper, shared by the single
 * static instance.
 */
package com.tencent.qcloud.tim.uikit.utils;

import android.os.Handler;
import android.os.Looper;

/**
 * Posts work to the main thread.
 */
public class BackgroundTasks {

    private static final BackgroundTasks instance = new BackgroundTasks();
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    public static BackgroundTasks getInstance() {
        return instance;
    }

    public void runOnUiThread(Runnable runnable) {
        // Always queues, even when called on the main thread, so the runnable runs after the
        // current message and never inline.
        mHandler.post(runnable);
    }
}
