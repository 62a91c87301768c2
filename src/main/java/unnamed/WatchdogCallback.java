package unnamed;

import com.qq.reader.component.logger.Logger;

/**
 * Reports an exception the main thread's watchdog caught; the exception is not swallowed.
 */
public class WatchdogCallback implements MainThreadWatchdog.UncaughtHandler {
    @Override
    public boolean handle(Thread thread, RuntimeException exception) {
        Logger.e("MainThreadWatchdog", thread.getName() + ": " + exception);
        return false;
    }
}
