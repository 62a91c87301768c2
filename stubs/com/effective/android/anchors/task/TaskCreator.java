// Stand-in for Anchors (com.effective.android.anchors, not served): makes the task of a given name.
package com.effective.android.anchors.task;

public interface TaskCreator {
    Task createTask(String taskName);
}
