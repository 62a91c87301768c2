/*
 * Runs tasks on one shared pool of four scheduler threads. execute submits with zero delay and
 * does not wait. The delayed methods schedule a task after a delay in milliseconds.
 * executeImmediately can block until the task finishes.
 */
package com.valbelix.executor;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class TaskScheduler {

    private static ScheduledExecutorService executor = Executors.newScheduledThreadPool(4);

    public static void execute(Runnable runnable) {
        executeImmediately(runnable, false);
    }

    public static void scheduleDelayed(Runnable runnable, long delay) {
        executor.schedule(runnable, delay, TimeUnit.MILLISECONDS);
    }


    public static void executeAfterDelay(Runnable runnable, long delay) {
        scheduleDelayed(runnable, delay);
    }

    public static void executeImmediately(Runnable runnable, boolean waitForCompletion) {
        Future<?> future = executor.schedule(runnable, 0L, TimeUnit.MILLISECONDS);
        // While waiting, an interrupt restores the thread's interrupt flag and returns without a
        // result. An exception thrown by the task is rethrown, wrapped in a RuntimeException.
        if (waitForCompletion) {
            try {
                future.get();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            } catch (ExecutionException e) {
                throw new RuntimeException(e.getCause());
            }
        }
    }

}
