/*
 * Immutable holder for a task's outcome: an error and up to two result objects. owner is accepted
 * but not stored.
 */
package unnamed;

public final class TaskResult {
    public final Object first;
    public final Object second;
    public final Throwable error;

    public TaskResult(ResultOwner owner, Throwable e, Object first, Object second) {
        this.error = e;
        this.first = first;
        this.second = second;
    }
}
