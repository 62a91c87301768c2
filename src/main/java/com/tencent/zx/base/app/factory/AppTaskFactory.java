/*
 * Supplies the Anchors project builders with task instances by name. A single lazily created
 * factory wraps one static TaskCreator, and the builders in JDatas ask it to turn each added name
 * into a new Task object.
 */
package com.tencent.zx.base.app.factory;

import com.effective.android.anchors.task.Task;
import com.effective.android.anchors.task.TaskCreator;
import com.effective.android.anchors.task.project.Project;
import com.tencent.zx.base.app.task.ARouterTask;
import com.tencent.zx.base.app.task.AutoSizeTask;
import com.tencent.zx.base.app.task.BuglyTask;
import com.tencent.zx.base.app.task.PriorityTask;
import com.tencent.zx.base.app.task.PushTask;
import com.tencent.zx.base.app.task.ReaderTask;
import com.tencent.zx.base.app.task.StethoTask;
import com.tencent.zx.base.app.task.TxLiveTask;
import com.tencent.zx.base.app.task.X5WebTask;

/**
 * task 创建的工厂类
 */
public class AppTaskFactory extends Project.TaskFactory {

    private static AppTaskFactory instance;

    /**
     * Matches the exact name and returns a fresh task on every call. An unknown name yields null,
     * and a null name throws at equals. Each name here must match both the string added in JDatas
     * and the name the task passes to its own constructor, so renaming one means renaming all
     * three.
     */
    private static TaskCreator taskCreator = new TaskCreator() {
        @Override
        public Task createTask(String taskName) {
            if (taskName.equals("task_priority")) {
                return new PriorityTask();
            }
            if (taskName.equals("task_arouter")) {
                return new ARouterTask();
            }
            if (taskName.equals("task_auto_size")) {
                return new AutoSizeTask();
            }
            if (taskName.equals("task_bugly")) {
                return new BuglyTask();
            }
            if (taskName.equals("task_reader")) {
                return new ReaderTask();
            }
            if (taskName.equals("task_tx_live")) {
                return new TxLiveTask();
            }
            if (taskName.equals("task_stetho")) {
                return new StethoTask();
            }
            if (taskName.equals("task_push")) {
                return new PushTask();
            }
            if (taskName.equals("task_x5")) {
                return new X5WebTask();
            }
            return null;
        }
    };

    private AppTaskFactory() {
        super(taskCreator);
    }

    /**
     * The whole check runs inside a lock on the class, so the first caller creates the instance
     * and every later caller gets that same instance.
     */
    public static AppTaskFactory getInstance() {
        synchronized (AppTaskFactory.class) {
            if (instance == null) {
                synchronized (AppTaskFactory.class) {
                    if (instance == null) {
                        instance = new AppTaskFactory();
                    }
                }
            }
            return instance;
        }
    }
}
