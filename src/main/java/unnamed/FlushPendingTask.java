/*
 * Worker task that drains EventBuffer's pending list and flushes the drained events.
 */
package unnamed;

import android.content.Context;

import java.util.ArrayList;

public final class FlushPendingTask extends TaskScheduler.WorkerTask {
  public final Context appContext;

  public FlushPendingTask(Context ctx) {
    this.appContext = ctx;
  }

  @Override
  public void execute() {
    ArrayList buffer = null;
    // Copy and clear happen under the lock, but the flush runs outside it, so events added
    // meanwhile stay queued for a later run.
    synchronized (EventBuffer.getLock()) {
      buffer=new ArrayList(EventBuffer.getPendingList());
      EventBuffer.getPendingList().clear();
    }
    EventBuffer.flush(this.appContext, buffer);
  }
}
