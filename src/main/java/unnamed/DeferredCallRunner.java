/*
 * Wraps a dispatcher and an event record so that running it, on whatever thread executes the
 * Runnable, passes both to ItemDispatcher.dispatch.
 */
package unnamed;

public class DeferredCallRunner implements Runnable {
  public final ItemDispatcher host;
  public final EventRecord payload;

  public DeferredCallRunner(ItemDispatcher paramItemDispatcher, EventRecord paramEventRecord) {
    this.host = paramItemDispatcher;
    this.payload = paramEventRecord;
  }

  @Override
  public void run() {
    ItemDispatcher.dispatch(this.host, this.payload);
  }
}
