/*
 * Pairs a DownloadTaskHolder engine, which runs tasks and fires state listeners, with a
 * SynchronizedItemList of tasks exposed to callers. Both are picked by the type passed to the
 * constructor. Start, stop, listener and delete-data calls go straight to the engine, while
 * getTasks reads only the list. addTask and reloadTasks keep the list in step with the engine, and
 * persistAll rebuilds the list from a freshly initialised engine when nothing is active.
 */
package unnamed;

import android.content.Context;

import com.qq.reader.common.download.task.state.TaskStateEnum;

import java.util.List;

public abstract class DownloadTaskManager implements DownloadController {
    public DownloadTaskHolder engine = null;
    public SynchronizedItemList storage = null;

    public DownloadTaskManager(int type) {
        engine = new DownloadTaskHolder(type);
        storage = DownloadManagerFactory.getTaskList(type);
    }

    @Override
    public synchronized void pauseAll() {
        for (DownloadTask4 task : engine.getTasks()) {
            if (task.getState() == TaskStateEnum.Prepared || task.getState() == TaskStateEnum.Started) {
                engine.pause(task);
            }
        }
        storage.clear();
    }

    public boolean addTask(final DownloadTask4 task) {
        // A task already in the list is rejected before the engine sees it. The list gains the
        // task only after the engine accepts it.
        if (storage.contains(task)) {
            return false;
        }
        if (!engine.addTask(task)) {
            return false;
        }
        storage.add(task);
        return true;
    }

    public boolean hasTask(String id) {
        return engine.hasTask(id);
    }

    public List<DownloadTask4> getTasks() {
        return storage.getAll();
    }

    public boolean isBusy() {
        return engine.hasActiveTasks();
    }

    public void startTask(DownloadTask4 task) {
        engine.resume(task);
    }

    public void stopTask(DownloadTask4 task) {
        engine.pause(task);
    }

    public void addStateListener(TaskStateEnum[] states, TaskStateListener stateListener) {
        engine.addStateListeners(states, stateListener);
    }

    public void removeStateListener(TaskStateEnum[] states, TaskStateListener stateListener) {
        engine.removeStateListeners(states, stateListener);
    }

    public void deleteTask(final DownloadTask4 task) {
        if (task == null) {
            return;
        }
        // The task leaves the list at once, while engine removal runs on a new thread so the
        // caller does not wait. Until that thread runs, hasTask may still report the task.
        storage.remove(task);
        new Thread(new Runnable() {
            public void run() {
                engine.remove(task);
            }
        }).start();
    }

    public synchronized void reloadTasks() {
        List<DownloadTask4> tasks = engine.getTasks();
        // A null task list from the engine leaves storage unchanged.
        if (tasks == null) {
            return;
        }
        for (DownloadTask4 task : tasks) {
            // Tasks in DeactivePrepared, DeactiveStarted, Prepared or Started are stopped. Each
            // engine task not yet in the list is appended, so repeated reloads add no duplicates.
            switch (task.getState()) {
                case DeactivePrepared:
                case DeactiveStarted:
                case Prepared:
                case Started:
                    stopTask(task);
                    break;
                default:
                    break;
            }
            if (!storage.contains(task)) {
                storage.append(task);
            }
        }

    }

    public void deleteTaskData(DownloadTask4 task) {
        engine.deleteTaskData(task);
    }

    /**
     * Refuses while busy. Storage is cleared before the engine is initialised so reloadTasks
     * rebuilds it only from the engine's tasks.
     */
    public synchronized boolean persistAll(Context context) {
        if (isBusy()) {
            return false;
        }
        storage.clear();
        engine.init(context);
        reloadTasks();
        return true;
    }
}
