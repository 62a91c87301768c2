/*
 * Runnable that, when run, passes the WorkerTask fixed at construction to its owning
 * TaskDispatcher's dispatch method, on whatever thread runs it.
 */
package unnamed;

/**
 * 将任务交给 {@link TaskDispatcher} 处理的 Runnable。
 */
public class DeliverTask implements Runnable {
    /**
     * 任务调度器以及待处理的任务单元。
     */
    public final TaskDispatcher owner;

    public final TaskDispatcher.WorkerTask task;

    /**
     * 初始化任务分发器。
     */
    public DeliverTask(final TaskDispatcher parent, TaskDispatcher.WorkerTask t) {
        owner = parent;
        task = t;
    }

    @Override
    public void run() {
        owner.dispatch(task);
    }
}
