/*
 * Startup task that starts the Bugly crash reporter for the application, with its debug flag
 * passed as false.
 */
package com.tencent.zx.base.app.task;

import com.effective.android.anchors.task.Task;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.zx.base.BaseApplication;

/**
 * Bugly
 */
public class BuglyTask extends Task {

    public BuglyTask() {
        super("task_bugly", false);
    }

    @Override
    public void run(String tag) {
        CrashReport.initCrashReport(BaseApplication.getInstance(), "YOUR_BUGLY_APP_ID", false);
    }

}
