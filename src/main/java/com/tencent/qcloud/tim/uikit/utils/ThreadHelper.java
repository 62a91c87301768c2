package com.tencent.qcloud.tim.uikit.utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs work off the main thread on a shared pool.
 */
public enum ThreadHelper {
    INST;

    private final ExecutorService executors = Executors.newCachedThreadPool();

    public void execute(Runnable runnable) {
        executors.execute(runnable);
    }
}
