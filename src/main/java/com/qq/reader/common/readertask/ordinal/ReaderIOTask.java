package com.qq.reader.common.readertask.ordinal;

import com.qq.reader.common.readertask.ReaderTask;

/**
 * A task for the executor's IO pool (file work).
 */
public class ReaderIOTask extends ReaderTask {

    private static final long serialVersionUID = 1L;
    public static final String TASKNAME = "ReaderIOTask";

    public ReaderIOTask() {
    }

    public ReaderIOTask(Runnable runnable) {
        super(runnable);
    }

    @Override
    public String getTaskName() {
        return TASKNAME;
    }
}
