/*
 * Wraps a Runnable as a ReaderShortTask; run calls the inherited run first, then the wrapped
 * command on the same thread.
 */
package com.qq.reader.statistics;

import com.qq.reader.common.readertask.ordinal.ReaderShortTask;

import unnamed.SpiderThreadExecutor;

public class CommandTask extends ReaderShortTask {
    public final Runnable command;
    public SpiderThreadExecutor outer;

    public CommandTask(SpiderThreadExecutor executor, Runnable runnable) {
        this.command = runnable;
    }

    @Override
    public void run() {
        super.run();
        this.command.run();
    }
}
