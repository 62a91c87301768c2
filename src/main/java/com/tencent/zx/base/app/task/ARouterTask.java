/*
 * Startup task that initialises routing for the application; JDatas places it first in every
 * application-stage chain.
 */
package com.tencent.zx.base.app.task;

import com.effective.android.anchors.task.Task;
import com.tencent.zx.base.BaseApplication;

import unnamed.RouterInitializer;

/**
 * 路由
 */
public class ARouterTask extends Task {

    public ARouterTask() {
        super("task_arouter", true);
    }

    @Override
    public void run(String name) {
        RouterInitializer.init(BaseApplication.getInstance());
    }
}
