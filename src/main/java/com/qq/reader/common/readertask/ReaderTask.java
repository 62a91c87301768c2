package com.qq.reader.common.readertask;

import java.io.Serializable;
import java.util.concurrent.atomic.AtomicLong;

/**
 * A unit of work for ReaderTaskExecutor: runs its runnable, or what a subclass puts in run().
 * Priority 1 (low) to 5 (special); the executor's priority queues take higher priorities first.
 */
public class ReaderTask implements Runnable, Serializable, Comparable<ReaderTask> {

    private static final long serialVersionUID = 1L;
    public static final AtomicLong NEXT_UUID = new AtomicLong(System.currentTimeMillis());

    public transient Runnable mRunnable;
    public int mPriority = 3;
    public long mUUID = NEXT_UUID.incrementAndGet();

    public ReaderTask() {
    }

    public ReaderTask(Runnable runnable) {
        mRunnable = runnable;
    }

    @Override
    public void run() {
        if (mRunnable != null) {
            mRunnable.run();
        }
    }

    public String getTaskName() {
        return "ReaderTask";
    }

    public int getPriority() {
        return mPriority;
    }

    public void setPriority(int priority) {
        mPriority = priority;
    }

    public long getUUID() {
        return mUUID;
    }

    public void setUUID(long uuid) {
        mUUID = uuid;
    }

    /** The key a failed task is kept under to be sent again (a task of its own: its name and id). */
    public String generateTaskKey() {
        return getTaskName() + mUUID;
    }

    /** Whether other does the same job as this task (a retry of it). */
    public boolean isSameKindofTask(ReaderTask other) {
        return false;
    }

    @Override
    public int compareTo(ReaderTask other) {
        return Integer.compare(other.getPriority(), getPriority());
    }

    /** A number the caller gives the task to tell its answers apart (the book intro: -100 first load). */
    public long tid;

    public long getTid() {
        return tid;
    }

    public void setTid(long tid) {
        this.tid = tid;
    }
}
