/*
 * Delivers events off the posting thread: dispatch queues a pooled entry and submits this object
 * to the bus executor once per entry. Each run takes one entry from the queue and hands it to the
 * bus for invocation.
 */
package unnamed;

public class AsyncPoster implements Runnable, EventCallback {
    public final EventBus bus;
    public final PendingPostQueue queue;

    public AsyncPoster(EventBus bus) {
        this.bus = bus;
        this.queue = new PendingPostQueue();
    }

    @Override
    public void dispatch(KeyedRegistration registration, Object event) {
        PooledEntry entry = PooledEntry.obtain(registration, event);
        queue.enqueue(entry);
        bus.getExecutorService().execute(this);
    }

    @Override
    public void run() {
        PooledEntry entry = queue.poll();
        // Each execute follows an enqueue, so an empty queue here is reported as
        // IllegalStateException rather than skipped.
        if (entry == null) {
            throw new IllegalStateException("No pending post available");
        }
        bus.invokeSubscriber(entry);
    }
}
