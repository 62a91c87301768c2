/*
 * Keeps the main thread's message loop running after runtime exceptions that an installed handler
 * accepts. install stores the handler and posts a task that calls Looper.loop repeatedly on the
 * main thread. When a RuntimeException escapes, the handler decides whether to swallow it and
 * resume or let it be rethrown.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

public class MainThreadWatchdog {

  public static interface UncaughtHandler {
    boolean handle(Thread thread, RuntimeException exception);
  }

  public static MainThreadWatchdog sInstance;

  public static MainThreadWatchdog getInstance() {
    if(sInstance == null) {
      synchronized (MainThreadWatchdog.class) {
        if(sInstance == null) {
          sInstance = new MainThreadWatchdog();
        }
      }
    }
    return sInstance;
  }

  public UncaughtHandler mHandler;

  public static synchronized void install(UncaughtHandler handler) {
    getInstance().setHandler(handler);
  }

  public final void setHandler(UncaughtHandler handler) {
    // Later calls are ignored while a handler is set, so the looping task is posted only once per
    // stored handler.
    if(mHandler == null) {
      mHandler = handler;
      new Handler(Looper.getMainLooper()).post(new Runnable() {
        @Override
        public void run() {
          // Keep the main looper running after exceptions the handler accepts
          while (true) {
            try {
              // Each pass re-enters message processing from inside this posted task after an
              // exception the handler accepted.
              Looper.loop();
            } catch (RuntimeException uncaught) {
              // Rethrown when no handler is set or the handler returns false, which ends this loop
              // and lets the exception leave the task.
              if (getHandler(MainThreadWatchdog.this) == null || !getHandler(MainThreadWatchdog.this).handle(Looper.getMainLooper().getThread(), uncaught)) {
                throw uncaught;
              }
            }
          }
        }
      });
    }
  }

  public static UncaughtHandler getHandler(MainThreadWatchdog watchdog) {
    return watchdog.mHandler;
  }

}
