/*
 * Runs Runnable tasks one at a time on a background thread while a shared ProgressDialog shows the
 * current task's message. runWithDialog queues a task and, unless an indeterminate dialog is
 * already up, shows a new dialog and starts a worker. The worker polls a task, runs it, posts
 * message 0 and waits on lock. The handler then either dismisses the dialog when the queue is
 * empty or shows the next message, and notifies the worker. Message 1 only updates progress, and
 * all queue and dialog access goes through lock.
 */
package unnamed;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;

import java.util.LinkedList;
import java.util.Queue;

public abstract class ProgressTaskManager {
    public static final Object lock = new Object();
    public static final Queue<TaskItem> taskQueue = new LinkedList<>();
    public static ProgressDialog progressDialog;

    static {
        // Handler() binds to the looper of the thread that first initializes this class, so dialog
        // updates run there.
        handler = new Handler() {
            @Override
            public final void handleMessage(Message msg) {
                try {
                    synchronized (lock) {
                        // Progress messages return without notify, so they never wake the worker.
                        if (msg.what == 1) {
                            if (progressDialog != null)
                                progressDialog.setProgress(msg.arg1);
                            return;
                        }
                        // An empty queue means the last task finished: the dialog goes away and
                        // the field is cleared, which ends the worker's loop.
                        if (taskQueue.isEmpty()) {
                            try {
                                progressDialog.dismiss();
                            } catch (Exception e) {
                            }
                            progressDialog = null;
                        } else if (progressDialog != null)
                            progressDialog.setMessage(taskQueue.peek().message);
                        lock.notify();
                    }
                } catch (Exception e) {
                }
            }
        };
    }

    public static Object getLock() {
        return lock;
    }

    public static ProgressDialog getProgressDialog() {
        return progressDialog;
    }

    public static ProgressDialog setProgressDialog(ProgressDialog progressDialog) {
        return ProgressTaskManager.progressDialog = progressDialog;
    }

    public static Queue getTaskQueue() {
        return taskQueue;
    }

    public static final Handler handler;

    public static Handler getHandler() {
        return handler;
    }

    public static void updateProgress(int progress) {
        Message msg = new Message();
        msg.what = 1;
        msg.arg1 = progress;
        getHandler().sendMessage(msg);
    }

    public static void showLoading(Runnable runnable, Activity activity) {
        runWithDialog(runnable, activity, "图书加载中，请稍候...");
    }

    public static void runWithDialog(Runnable task, Context context, String message) {
        TaskItem taskItem = new TaskItem(task, message);
        ProgressDialog dialog;
        synchronized (lock) {
            taskQueue.offer(taskItem);
            // The new task is left in the queue for the worker tied to the dialog already showing.
            if ((progressDialog != null) && (progressDialog.isIndeterminate()))
                return;
            // Indeterminate and not cancelable, with no title.
            dialog = progressDialog = ProgressDialog.show(context, null, message, true, false);
        }
        // runs queued tasks one by one while this dialog is still the current one
        new Thread(new Runnable() {
            public final void run() {
                // Stops once the handler has cleared or replaced this dialog.
                while (dialog == ProgressTaskManager.getProgressDialog()) {
                    TaskItem item;
                    synchronized (lock) {
                        if (taskQueue.isEmpty()) {
                            break;
                        }
                        item = taskQueue.poll();
                    }
                    item.task.run();
                    // The worker sends while holding lock, and the handler must take lock before
                    // it notifies. So the notify cannot arrive before wait has released the lock,
                    // and it is not lost.
                    synchronized (lock) {
                        getHandler().sendEmptyMessage(0);
                        try {
                            ProgressTaskManager.getLock().wait();
                        } catch (InterruptedException e) {
                        }
                    }
                }
            }
        }
        ).start();
    }

    public static class TaskItem {
        public final Runnable task;
        public final String message;

        public TaskItem(Runnable task, String message) {
            this.task = task;
            this.message = message;
        }
    }
}
