package com.qq.reader.common.readertask.ordinal;

import com.qq.reader.common.readertask.ReaderTask;

/**
 * A task for the executor's database queue.
 */
public class ReaderDBTask extends ReaderTask {

    private static final long serialVersionUID = 1L;
    public static final String TASKNAME = "ReaderDBTask";

    public ReaderDBTask() {
    }

    public ReaderDBTask(Runnable runnable) {
        super(runnable);
    }

    @Override
    public String getTaskName() {
        return TASKNAME;
    }
}
