/*
 * Builds the startup task graphs for the Anchors library and starts them in two stages. The
 * application stage reads the first_open preference. On a first launch it runs only the routing,
 * priority and screen-adaptation chain, and the splash stage, given true, runs the other six
 * tasks. On later launches the application stage runs all nine tasks in one chain. Every name
 * added here must be one that AppTaskFactory can turn into a task.
 */
package com.tencent.zx.base.app;

import com.effective.android.anchors.AnchorsManager;
import com.effective.android.anchors.task.project.Project;
import com.tencent.zx.api.util.SPUtils;
import com.tencent.zx.base.BaseApplication;
import com.tencent.zx.base.app.factory.AppTaskFactory;

/**
 * 初始化项目任务
 */
public class JDatas {

    /**
     *  给Application 调用
     */
    public static void startFromApplicationOnMainProcess() {
        Project.Builder builder;
        builder = new Project.Builder("appInit", AppTaskFactory.getInstance());
        builder.add("task_arouter");               // 路由
        builder.add("task_priority").dependOn("task_arouter");
        builder.add("task_auto_size").dependOn("task_priority");
        // first_open is taken as true when it has never been saved, and nothing in this class
        // writes it back.
        boolean isFirstInit  = (boolean) SPUtils.get(BaseApplication.getInstance(), "first_open", true);
        if (isFirstInit) {
            AnchorsManager.getInstance()
                    .debuggable(false)
                    .addAnchors("task_auto_size")
                    .start(builder.build());
        } else {
            // Push through X5 hang off task_auto_size, so on later launches they start only after
            // routing, priority and auto-size have finished.
            builder.add("task_push").dependOn("task_auto_size");
            builder.add("task_stetho").dependOn("task_push");
            builder.add("task_bugly").dependOn("task_stetho");
            builder.add("task_tx_live").dependOn("task_bugly");
            builder.add("task_reader").dependOn("task_tx_live");
            builder.add("task_x5").dependOn("task_reader");
            AnchorsManager.getInstance()
                    .debuggable(false)
                    .addAnchors("task_auto_size")
                    .start(builder.build());
        }

    }

    /**
     * 给Splash 调用
     */
    public static void startFromSplashOnMainProcess(boolean isFirstInit) {
        Project.Builder builder;
        builder = new Project.Builder("splashInit", AppTaskFactory.getInstance());
        if (isFirstInit) {
            builder.add("task_push");
            builder.add("task_stetho").dependOn("task_push");
            builder.add("task_bugly").dependOn("task_stetho");
            builder.add("task_tx_live").dependOn("task_bugly");
            builder.add("task_reader").dependOn("task_tx_live");
            builder.add("task_x5").dependOn("task_reader");
        }
        // When isFirstInit is false, no tasks are added, so the project started here is empty.
        AnchorsManager.getInstance()
                .debuggable(false)
                .start(builder.build());

    }


}
