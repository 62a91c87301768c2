/*
 * A ReaderTask that carries an optional Runnable, handed to the base class, and reports one fixed
 * name to whoever reads getTaskName.
 */
package com.qq.reader.common.readertask.ordinal;

import com.qq.reader.common.readertask.ReaderTask;

/**
 * A task for the executor's statistics queue.
 */
public class ReaderStatTask extends ReaderTask {

    private static final long serialVersionUID = 1L;
    public static final String TASKNAME = "ReaderStatTask";

    public ReaderStatTask() {
    }

    public ReaderStatTask(Runnable runnable) {
        super(runnable);
    }

    @Override
    public String getTaskName() {
        // Every instance returns this same constant, whatever runnable it was built with.
        return TASKNAME;
    }
}
