/*
 * Single-method contract for running a Runnable task.
 */
package unnamed;

public interface TaskExecutor {
    void execute(Runnable task);
}
