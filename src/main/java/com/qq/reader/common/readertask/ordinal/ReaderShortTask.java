/*
 * Wraps an optional Runnable in a ReaderTask that reports a fixed task name and can carry an
 * Android Handler supplied through setHandler.
 */
package com.qq.reader.common.readertask.ordinal;

import android.os.Handler;

import com.qq.reader.common.readertask.ReaderTask;

public class ReaderShortTask extends ReaderTask
{
    public static final String TASKNAME = "ReaderShortTask";
    /**
     * Stays null until setHandler is called.
     */
    public Handler mActivityHandler;

    public ReaderShortTask()
    {}
    
    public void setHandler(Handler handler)
    {
        mActivityHandler = handler;
    }
    
    public ReaderShortTask(Runnable runnable)
    {
        super(runnable);
    }

    @Override
    public String getTaskName()
    {
        return TASKNAME;
    }
}
