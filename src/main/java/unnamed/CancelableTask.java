/*
 * Task with a fixed id that, when run, hands the dispatcher's executor a new RunnableTask wrapping
 * itself, but only if the dispatcher reports pending items.
 */
package unnamed;

public class CancelableTask extends TaskLib.BaseTask {
    public final ItemDispatcher dispatcher;

    public CancelableTask(ItemDispatcher dispatcher) {
        super();
        this.dispatcher = dispatcher;
    }

    @Override
    public int getTaskId() {
        return 100888;
    }

    @Override
    public void run() {
        if (ItemDispatcher.getPendingCount(this.dispatcher) > 0) {
            ItemDispatcher.getExecutor(this.dispatcher).execute(new RunnableTask(this));
        }
    }
}
