package unnamed;

/**
 * 任务完成源：设置关联任务的结果、异常或取消状态。
 */
public class TaskSource<TResult> {
    /**
     * The task is created with this source and never replaced, so getTask always returns the same
     * instance.
     */
    public final Task3<TResult> task = new Task3<>();

    /**
     * Gets the Task associated with this TaskSource.
     */
    public Task3<TResult> getTask() {
        return task;
    }

    /**
     * Cancels the accompanying Task.
     *
     * @throws IllegalStateException if the task is already completed
     */
    public void cancel() {
        // The throwing setters wrap the try variants. Use trySet* when another path may complete
        // the task first.
        if (!trySetCancelled()) {
            throw new IllegalStateException("Cannot cancel a completed task.");
        }
    }

    /**
     * Sets the task Exception.
     *
     * @param e The exception for the task.
     */
    public void setException(Exception e) {
        if (!trySetException(e)) {
            throw new IllegalStateException("Cannot set the error on a completed task.");
        }
    }

    /**
     * Sets the Task's result.
     *
     * @param result The result for the Task's result.
     */
    public void setResult(TResult result) {
        if (!trySetResult(result)) {
            throw new IllegalStateException("Cannot set the result of a completed task.");
        }
    }

    /**
     * Attempts to cancel the Task. If successful, then the task will be set to the canceled state.
     */
    public boolean trySetCancelled() {
        // Returns false once the task has completed. cancel, setException and setResult turn that
        // false into an IllegalStateException.
        return task.trySetCancelled();
    }

    /**
     * Attempts to set the task's exception; returns false if the task is already completed.
     *
     * @param e The exception for the task.
     */
    public boolean trySetException(Exception e) {
        return task.trySetError(e);
    }

    /**
     * Attempts to set the task's result; returns false if the task is already completed.
     *
     * @param result The result for the Task's result.
     */
    public boolean trySetResult(TResult result) {
        return task.trySetResult(result);
    }
}
