/*
 * Singleton dispatcher that forwards availability checks and posted tasks to whichever dispatcher
 * is active. The active dispatcher starts as a DefaultDispatcher created with the instance.
 */
package unnamed;

/**
 * Forwards all calls to the active dispatcher, which starts as the default one.
 */
public class DelegatingExecutor extends MainThreadDispatcher{

    public static volatile DelegatingExecutor instance;

    /**
     * Double-checked locking: the volatile field lets the unlocked fast path see a fully built
     * instance, and the second null check inside the lock stops two threads from both creating
     * one.
     */
    public static DelegatingExecutor getInstance(){
        if(instance != null) return instance;
        synchronized(DelegatingExecutor.class){
            if(instance == null){
                instance  = new DelegatingExecutor();
            }
        }
        return instance;
    }

    public MainThreadDispatcher defaultExecutor;
    /**
     * Both fields start as the same DefaultDispatcher. activeExecutor is public and can be
     * swapped, while defaultExecutor keeps the original.
     */
    public MainThreadDispatcher activeExecutor = defaultExecutor = new DefaultDispatcher();

    @Override
    public boolean isAvailable(){
        return activeExecutor.isAvailable();
    }

    @Override
    public void post(Runnable command){
        activeExecutor.post(command);
    }
}
