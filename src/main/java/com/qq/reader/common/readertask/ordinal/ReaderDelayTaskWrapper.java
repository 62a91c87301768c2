/*
 * Wraps another task so that running this wrapper hands the wrapped task to the shared
 * ReaderTaskExecutor; the wrapper copies the wrapped task's UUID, so both carry one identity.
 */
package com.qq.reader.common.readertask.ordinal;

import com.qq.reader.common.readertask.ReaderTask;

import unnamed.ReaderTaskExecutor;

/**
 * 
 * 这是个延迟的任务机制，包装器
 * 
 */
public final class ReaderDelayTaskWrapper extends ReaderTask {

    /**
     * 原始的延迟任务
     */
    private ReaderTask delayTask;

    /**
     * 构造函数
     * 
     * @param task
     */
    public ReaderDelayTaskWrapper(ReaderTask task) {
        delayTask = task;
        this.setUUID(task.getUUID());
    }

    public void run() {
        // The base run happens before the wrapped task is passed to the executor.
        super.run();
        ReaderTaskExecutor.getInstance().execute(delayTask);
    }

    public String getTaskName() {
        return "TASK_DELAY";
    }

}
