/*
 * Task wrapper whose execution removes the wrapped task's key from the owner's task map while
 * holding the owner's lock.
 */
package unnamed;

public  class SyncRemoveTask extends TaskLib.TaskWrapper {
    public final TaskLib owner;

    public SyncRemoveTask(TaskLib owner, final TaskLib.BaseTask task) {
        super(task);
        this.owner = owner;
    }

    @Override
    public void execute() {
       synchronized(TaskLib.getLock(owner)) {
          TaskLib.getTaskMap(owner).remove(task.getKey());
       }
    }
}
