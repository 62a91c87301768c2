package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Callable;

public final class MainThreadSchedulers {
    /**
     * The Callable defers touching MainThreadHolder, so the main-looper handler exists only once
     * it is called.
     */
    public static final bu3 scheduler = SchedulerHooks.createScheduler(new Callable<bu3>() {
        @Override
        public bu3 call() throws Exception {
            return MainThreadHolder.mainThreadScheduler;
        }
    });

    public static bu3 getScheduler() {
        // Hooks are applied on every call, not once.
        return SchedulerHooks.decorateScheduler(scheduler);
    }

    // Lazily creates the scheduler bound to the main looper
    public static final class MainThreadHolder {
        public static final bu3 mainThreadScheduler = new iu3(new Handler(Looper.getMainLooper()), false);
    }
}
