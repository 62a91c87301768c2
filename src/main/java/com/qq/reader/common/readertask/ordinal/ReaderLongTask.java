package com.qq.reader.common.readertask.ordinal;

/**
 * A long task (opening a book) for the executor's IO pool.
 */
public class ReaderLongTask extends ReaderIOTask {
    private static final long serialVersionUID = 1L;
    public static final String TASKNAME = "ReaderLongTask";

    public ReaderLongTask() {
    }

    @Override
    public String getTaskName() {
        return TASKNAME;
    }
}
