/*
 * Adapts a Task4 to Runnable by forwarding run to it; the ItemDispatcher argument is not kept.
 */
package unnamed;

public class DelegateRunnable implements Runnable {
    public final Task4 task;

    public DelegateRunnable(ItemDispatcher book, Task4 task) {
        this.task = task;
    }

    @Override
    public void run() {
        this.task.run();
    }
}
