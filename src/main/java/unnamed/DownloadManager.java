/*
 * Keeps tasks keyed by file path and downloads them one at a time on a single background thread.
 * doAction turns each action into a state through setState, which notifies the listeners
 * registered for that state. Pause and Remove only change the task's state. The running download
 * polls that state and stops, and runTask skips any queued task that is no longer Prepared when
 * its turn comes.
 */
package unnamed;

import android.content.Context;

import com.qq.reader.common.download.task.state.TaskActionEnum;
import com.qq.reader.component.logger.Logger;
import com.qq.reader.common.download.task.state.TaskStateEnum;

import java.io.IOException;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs download tasks one after another and tells the listeners of each state a task reaches:
 * Prepared → Started → Finished → InstallCompleted, or Paused, Failed, Removed.
 */
public class DownloadManager {
    /**
     * Keyed by getTaskId, which is the file path, so two tasks writing the same file are one task.
     * Insertion order is kept for getTasks.
     */
    public final Map<String, DownloadTask4> tasks = new LinkedHashMap<>();
    public final Map<TaskStateEnum, List<TaskStateListener>> listeners = new EnumMap<>(TaskStateEnum.class);
    /**
     * A single thread means downloads run strictly in the order they were started.
     */
    public final ExecutorService executor = Executors.newSingleThreadExecutor();
    public Context context;

    public synchronized boolean init(Context context) {
        this.context = context.getApplicationContext();
        return true;
    }

    /** Queues a task and starts it; false when a task for the same file is already there. */
    public boolean addTask(DownloadTask4 task) {
        // The duplicate check and the put share one lock. doAction then runs outside it, because
        // setState calls listeners.
        synchronized (this) {
            if (tasks.containsKey(task.getTaskId())) {
                return false;
            }
            tasks.put(task.getTaskId(), task);
        }
        doAction(task, TaskActionEnum.Start);
        return true;
    }

    public synchronized boolean hasTask(String id) {
        return tasks.containsKey(id);
    }

    public synchronized List<DownloadTask4> getTasks() {
        return new ArrayList<>(tasks.values());
    }

    public synchronized boolean hasActiveTasks() {
        for (DownloadTask4 task : tasks.values()) {
            // Only Prepared and Started count as active. Paused, Failed and Finished tasks do not.
            if (task.getState() == TaskStateEnum.Prepared || task.getState() == TaskStateEnum.Started) {
                return true;
            }
        }
        return false;
    }

    public synchronized void addStateListener(TaskStateEnum state, TaskStateListener listener) {
        if (listener == null) {
            return;
        }
        List<TaskStateListener> list = listeners.get(state);
        if (list == null) {
            list = new ArrayList<>();
            listeners.put(state, list);
        }
        list.add(listener);
    }

    public synchronized void removeStateListener(TaskStateEnum state, TaskStateListener listener) {
        List<TaskStateListener> list = listeners.get(state);
        if (list != null) {
            list.remove(listener);
        }
    }

    public void addStateListener(TaskStateEnum[] states, TaskStateListener listener) {
        for (TaskStateEnum state : states) {
            addStateListener(state, listener);
        }
    }

    public void removeStateListener(TaskStateEnum[] states, TaskStateListener listener) {
        for (TaskStateEnum state : states) {
            removeStateListener(state, listener);
        }
    }

    /**
     * Runs on the caller's thread. Only the download itself is moved to the executor.
     */
    public void doAction(final DownloadTask4 task, TaskActionEnum action) {
        switch (action) {
            case Start:
            case Resume:
            case Restart:
                // Prepared is set before queuing, so a Pause or Remove that arrives before the
                // executor reaches the task makes runTask return without downloading.
                setState(task, TaskStateEnum.Prepared);
                executor.execute(new Runnable() {
                    public void run() {
                        runTask(task);
                    }
                });
                break;
            case Pause:
                setState(task, TaskStateEnum.Paused);
                break;
            case Remove:
                synchronized (this) {
                    // Removal frees the path for a new addTask. A download already running sees
                    // the state change and stops.
                    tasks.remove(task.getTaskId());
                }
                setState(task, TaskStateEnum.Removed);
                break;
            case Finish:
                setState(task, TaskStateEnum.Finished);
                break;
            case Err:
                setState(task, TaskStateEnum.Failed);
                break;
            case InstallComplete:
                setState(task, TaskStateEnum.InstallCompleted);
                break;
            default:
                break;
        }
    }

    public void runTask(DownloadTask4 task) {
        // Guards against tasks paused, removed or already started between queuing and running.
        if (task.getState() != TaskStateEnum.Prepared) {
            return;
        }
        setState(task, TaskStateEnum.Started);
        try {
            // A false result means the task was paused or removed mid-transfer. That state was
            // already reported, so nothing more is sent.
            if (task.download()) {
                doAction(task, TaskActionEnum.Finish);
                // Finish and InstallComplete are reported back to back here, with nothing between
                // them.
                doAction(task, TaskActionEnum.InstallComplete);
            }
        } catch (IOException e) {
            Logger.e("DownloadManager", "download failed: " + e);
            doAction(task, TaskActionEnum.Err);
        }
    }

    /**
     * The state is written first, so a running download reacts even if no listener is registered.
     */
    public void setState(DownloadTask4 task, TaskStateEnum state) {
        task.state = state;
        List<TaskStateListener> list;
        synchronized (this) {
            List<TaskStateListener> l = listeners.get(state);
            // Listeners are copied under the lock and called outside it. A listener can then add
            // or remove listeners, or call back into the manager, without holding the lock or
            // disturbing the iteration.
            list = l == null ? new ArrayList<TaskStateListener>() : new ArrayList<>(l);
        }
        for (TaskStateListener listener : list) {
            listener.onStateChanged(task, state);
        }
    }

    /**
     * Only listeners are cleared. Tasks stay in the map and the executor keeps running.
     */
    public synchronized void release() {
        listeners.clear();
    }
}
