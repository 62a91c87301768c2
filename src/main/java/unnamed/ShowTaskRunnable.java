/*
 * Runnable that, when run, flushes ItemDispatcher for the owner of the FlushTask it was built
 * with.
 */
package unnamed;

public class ShowTaskRunnable implements Runnable
    {
        public final FlushTask task;

        public ShowTaskRunnable(FlushTask task)
        {
            this.task = task;
        }

        @Override
        public void run()
        {
            ItemDispatcher.flush(task.owner);
        }
    }
