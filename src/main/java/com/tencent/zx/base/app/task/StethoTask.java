/*
 * Startup task that turns on Stetho with its default settings for the application.
 */
package com.tencent.zx.base.app.task;

import com.effective.android.anchors.task.Task;
import com.facebook.stetho.Stetho;
import com.tencent.zx.base.BaseApplication;

public class StethoTask extends Task {

    public StethoTask() {
        super("task_stetho", false);
    }

    @Override
    public void run(String tag) {
        Stetho.initializeWithDefaults(BaseApplication.getInstance());
    }
}
