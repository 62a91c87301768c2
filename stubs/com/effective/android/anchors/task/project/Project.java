// Stand-in for Anchors (com.effective.android.anchors, not served): a named task graph. Builder.add names a
// task (made by the factory), dependOn makes the task added last wait for another one already added.
package com.effective.android.anchors.task.project;

import com.effective.android.anchors.task.Task;
import com.effective.android.anchors.task.TaskCreator;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Project {
    private final String name;
    private final List<Task> tasks;

    Project(String name, List<Task> tasks) {
        this.name = name;
        this.tasks = tasks;
    }

    public String getName() {
        return name;
    }

    public List<Task> getTasks() {
        return tasks;
    }

    public static class TaskFactory {
        private final TaskCreator creator;

        public TaskFactory(TaskCreator creator) {
            this.creator = creator;
        }

        public Task getTask(String taskName) {
            Task task = creator.createTask(taskName);
            if (task == null) throw new IllegalArgumentException("no task named " + taskName);
            return task;
        }
    }

    public static class Builder {
        private final String name;
        private final TaskFactory factory;
        private final Map<String, Task> tasks = new LinkedHashMap<>();
        private Task last;

        public Builder(String name, TaskFactory factory) {
            this.name = name;
            this.factory = factory;
        }

        public Builder add(String taskName) {
            Task task = tasks.get(taskName);
            if (task == null) {
                task = factory.getTask(taskName);
                tasks.put(taskName, task);
            }
            last = task;
            return this;
        }

        public Builder dependOn(String taskName) {
            Task before = tasks.get(taskName);
            if (last == null || before == null) throw new IllegalStateException(taskName + " is not in " + name);
            last.dependOn(before);
            return this;
        }

        public Project build() {
            return new Project(name, new ArrayList<>(tasks.values()));
        }
    }
}
