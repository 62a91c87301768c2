/*
 * Queues DownloadTask2 downloads on a lazily created executor: a single thread when not parallel,
 * so tasks run one after another, or a cached pool otherwise. addDownloadTask lists a task and
 * either submits it at once or leaves it until doInit submits the waiting ones. Each run streams
 * the URL into a ".temp" file, sets the finished or failed state, removes the task from the list
 * and tells the task it ended. doRelease shuts the executor down and empties the list; the list is
 * always touched under the manager's lock.
 */
package unnamed;

import com.qq.reader.component.logger.Logger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Fetches DownloadTask2s on its own thread (one at a time unless parallel), each into a ".temp"
 * file moved in place when whole, and tells the subclass each step.
 */
public abstract class BaseDownloadManager {
    public static final String TAG = "BaseDownloadManager";
    public final boolean parallel;
    public ExecutorService executor;
    /** The tasks added and not ended yet. */
    public final List<DownloadTask2> tasks = new ArrayList<>();

    public BaseDownloadManager(boolean parallel) {
        this.parallel = parallel;
    }

    public abstract void init();

    public abstract void release();

    public abstract void onInited();

    public abstract void onReleased();

    public abstract void onTaskAdded(DownloadTask2 task);

    public abstract void onTaskWaiting(DownloadTask2 task);

    public abstract void onTaskStarted(DownloadTask2 task);

    public abstract void onTaskProgress(DownloadTask2 task, int progress);

    public abstract void onTaskStateChanged(DownloadTask2 task, int state);

    public abstract void onTaskPaused(DownloadTask2 task, boolean paused);

    public abstract void onTaskRemoved(DownloadTask2 task);

    public abstract void onTaskFinished(DownloadTask2 task);

    public synchronized ExecutorService getExecutor() {
        if (executor == null) {
            // The executor is built again after doRelease has nulled it, so the manager can take
            // new tasks after a release.
            executor = parallel ? Executors.newCachedThreadPool() : Executors.newSingleThreadExecutor();
        }
        return executor;
    }

    /** Starts the tasks that were added to wait. */
    public synchronized void doInit() {
        for (DownloadTask2 task : tasks) {
            // Only tasks still waiting are submitted, so a task already started by addDownloadTask
            // is not queued twice.
            if (task.getState() == DownloadTask2.STATE_WAITING) {
                submit(task);
            }
        }
        onInited();
    }

    /** Stops the fetches and drops every task. */
    public synchronized void doRelease() {
        if (executor != null) {
            // shutdownNow interrupts running fetches and drops runs still queued, so those queued
            // tasks never reach runTask.
            executor.shutdownNow();
            executor = null;
        }
        for (DownloadTask2 task : tasks) {
            onTaskRemoved(task);
        }
        tasks.clear();
        onReleased();
    }

    /**
     * False when an equal task is still listed. With start the fetch is queued at once, else the
     * task waits for doInit.
     */
    public synchronized boolean addDownloadTask(DownloadTask2 task, boolean start) {
        // contains uses the task's equals, so an equal task already listed is refused.
        if (task == null || tasks.contains(task)) {
            return false;
        }
        tasks.add(task);
        onTaskAdded(task);
        if (start) {
            submit(task);
        } else {
            onTaskWaiting(task);
        }
        return true;
    }

    public void submit(final DownloadTask2 task) {
        // The state is set on the caller's thread before the run is queued, so listeners see it
        // started even while it waits behind another task on the single thread.
        setState(task, DownloadTask2.STATE_STARTED);
        getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                runTask(task);
            }
        });
    }

    public void setState(DownloadTask2 task, int state) {
        task.state = state;
        onTaskStateChanged(task, state);
    }

    public void runTask(DownloadTask2 task) {
        task.start();
        onTaskStarted(task);
        boolean success = false;
        try {
            success = fetch(task);
        } catch (IOException e) {
            // An IOException is logged and the download is marked failed.
            Logger.e(TAG, "download failed " + task.getUrl() + " " + e);
        }
        setState(task, success ? DownloadTask2.STATE_FINISHED : DownloadTask2.STATE_FAILED);
        synchronized (this) {
            // Removal happens under the lock because other threads add to and clear the list
            // through the synchronized methods.
            tasks.remove(task);
        }
        task.onTaskEnded(task, success);
    }

    /** Called by a task once it ended; hands it to onTaskFinished. */
    public void notifyTaskEnded(DownloadTask2 task, boolean success) {
        onTaskFinished(task);
    }

    public boolean fetch(DownloadTask2 task) throws IOException {
        File target = new File(task.getFilePath());
        File tmp = new File(task.getFilePath() + ".temp");
        new File(task.folder).mkdirs();
        HttpURLConnection conn = (HttpURLConnection) new URL(task.getUrl()).openConnection();
        try {
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + conn.getResponseCode());
            }
            // getContentLengthLong gives -1 when the server sends no length; progress then stays
            // 0.
            task.totalSize = conn.getContentLengthLong();
            task.currentSize = 0;
            int lastProgress = -1;
            try (InputStream in = conn.getInputStream(); FileOutputStream out = new FileOutputStream(tmp)) {
                byte[] buf = new byte[8192];
                int n;
                while ((n = in.read(buf)) != -1) {
                    out.write(buf, 0, n);
                    task.currentSize += n;
                    // For example, 4096 of 8192 bytes gives 50; progress is reported only when the
                    // percentage changes, not on every buffer.
                    int progress = task.totalSize > 0 ? (int) (task.currentSize * 100 / task.totalSize) : 0;
                    if (progress != lastProgress) {
                        lastProgress = progress;
                        onTaskProgress(task, progress);
                    }
                }
            }
        } finally {
            conn.disconnect();
        }
        if (task.totalSize <= 0) {
            // When the length was unknown, the total becomes the bytes read.
            task.totalSize = task.currentSize;
        }
        // The old file is deleted first so the rename can take its place; the rename's result
        // decides whether the task counts as finished.
        target.delete();
        return tmp.renameTo(target);
    }
}
