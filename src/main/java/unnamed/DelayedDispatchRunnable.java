/*
 * Defers one dispatch: the dispatcher and event captured at construction are handed to
 * ItemDispatcher.dispatchEvent only when run is called, on whichever thread calls it.
 */
package unnamed;

public class DelayedDispatchRunnable implements Runnable {

    public final ItemDispatcher dispatcher;
    public final DispatchEvent event;

    public DelayedDispatchRunnable(ItemDispatcher dispatcher, DispatchEvent event) {
        this.dispatcher = dispatcher;
        this.event = event;
    }

    @Override
    public void run() {
        ItemDispatcher.dispatchEvent(dispatcher, event);
    }
}
