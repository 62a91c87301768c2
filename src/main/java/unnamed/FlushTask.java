/*
 * Sends a ShowTaskRunnable to the dispatcher's executor when the dispatcher has pending items;
 * otherwise running it does nothing.
 */
package unnamed;

public class FlushTask extends TaskLib.BaseTask{
    public final ItemDispatcher owner;

    public FlushTask(ItemDispatcher owena){
        owner = owena;
    }

    @Override
    public int getTaskId() {
        return 100889;
    }

    @Override
    public void run() {
        if(ItemDispatcher.getPendingCount(owner) > 0)
            ItemDispatcher.getExecutor(owner).execute(new ShowTaskRunnable(this));
    }
}
