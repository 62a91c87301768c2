// Stand-in for Anchors (com.effective.android.anchors, not served): one start-up job of a task graph; it runs
// after every task it depends on, on the main thread or, when async, on a worker thread.
package com.effective.android.anchors.task;

import java.util.ArrayList;
import java.util.List;

public abstract class Task {
    private final String id;
    private final boolean async;
    private final List<Task> dependencies = new ArrayList<>();
    private final List<Task> behind = new ArrayList<>();

    public Task(String id, boolean async) {
        this.id = id;
        this.async = async;
    }

    public abstract void run(String name);

    public String getId() {
        return id;
    }

    public boolean isAsync() {
        return async;
    }

    public void dependOn(Task task) {
        dependencies.add(task);
        task.behind.add(this);
    }

    public List<Task> getDependencies() {
        return dependencies;
    }

    public List<Task> getBehindTasks() {
        return behind;
    }
}
