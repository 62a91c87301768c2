package unnamed;

import com.qq.reader.common.readertask.ReaderTask;

import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * The posts the server did not take, kept (in the order they failed) under their task keys, so
 * that their pages show them and the user can send them again.
 */
public class FailedTaskStore {
    public static final FailedTaskStore instance = new FailedTaskStore();
    public final LinkedHashMap<String, ReaderTask> tasks = new LinkedHashMap<String, ReaderTask>();

    public static FailedTaskStore getInstance() {
        return instance;
    }

    public synchronized void addTask(ReaderTask task) {
        tasks.put(task.generateTaskKey(), task);
    }

    public synchronized void removeTask(ReaderTask task) {
        tasks.remove(task.generateTaskKey());
    }

    public synchronized ReaderTask getTask(String key) {
        return tasks.get(key);
    }

    /** The kept tasks that do the same job as probe (probe.isSameKindofTask). */
    public synchronized ArrayList<ReaderTask> getFailedTasks(ReaderTask probe) {
        ArrayList<ReaderTask> result = new ArrayList<ReaderTask>();
        for (ReaderTask task : tasks.values()) {
            if (probe.isSameKindofTask(task)) {
                result.add(task);
            }
        }
        return result;
    }
}
