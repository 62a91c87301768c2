/*
 * Supplies the RxJava scheduler for the Android main thread, routed through RxAndroidPlugins so
 * registered hooks can replace it.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Callable;
import io.reactivex.Scheduler;
import io.reactivex.android.plugins.RxAndroidPlugins;

public final class MainThreadSchedulers {
    /**
     * The init hook can substitute its own scheduler; the holder class is loaded only if this
     * Callable actually runs.
     */
    public static final Scheduler scheduler = RxAndroidPlugins.initMainThreadScheduler(new Callable<Scheduler>() {
        @Override
        public Scheduler call() throws Exception {
            return MainThreadHolder.mainThreadScheduler;
        }
    });

    /**
     * Applies any registered main-thread hook on each call, so tests can swap the scheduler after
     * startup.
     */
    public static Scheduler getScheduler() {
        return RxAndroidPlugins.onMainThreadScheduler(scheduler);
    }

    // Lazily creates the scheduler bound to the main looper
    public static final class MainThreadHolder {
        public static final Scheduler mainThreadScheduler = new HandlerScheduler(new Handler(Looper.getMainLooper()), false);
    }
}
