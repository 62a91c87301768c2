/*
 * Named thread that runs the worker obtained through ReaderCore.getWorker for its owner. It
 * reports any Exception to the owner's onError with code 9.
 */
package unnamed;

public class BackgroundTaskThread extends Thread {
    public final ReaderCore owner;

    public BackgroundTaskThread(ReaderCore pool, String name) {
        super(name);
        this.owner = pool;
    }

    @Override
    public void run() {
        try {
            ReaderCore.getWorker(owner).execute();
        } catch (Exception e) {
            owner.onError(9, e);
        }
    }
}
