/*
 * Startup task that hands the application to the ReaderApplication singleton and then initialises
 * it; setApplication is called first so that initApplication runs with the application already
 * set.
 */
package com.tencent.zx.base.app.task;

import com.effective.android.anchors.task.Task;
import com.tencent.zx.base.BaseApplication;

import unnamed.ReaderApplication;

public class ReaderTask extends Task {

    public ReaderTask() {
        super("task_reader", true);
    }

    @Override
    public void run(String name) {
        ReaderApplication.getInstance().setApplication(BaseApplication.getInstance());
        ReaderApplication.getInstance().initApplication();
    }
}
