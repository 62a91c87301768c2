/*
 * RxJava scheduler whose workers take their threads from one thread factory. By default that is a
 * shared factory whose thread priority is read from a system property and kept between 1 and 10.
 */
package unnamed;

import io.reactivex.internal.schedulers.RxThreadFactory;

import java.util.concurrent.ThreadFactory;
import io.reactivex.Scheduler;
import io.reactivex.internal.schedulers.NewThreadWorker;

public final class NewThreadScheduler extends Scheduler {
    /**
     * The priority is the integer property rx2.newthread-priority, defaulting to 5, then clamped
     * to 1..10; for example 15 becomes 10 and 0 becomes 1.
     */
    public static final RxThreadFactory threadFactory = new RxThreadFactory("RxNewThreadScheduler", Math.max(1, Math.min(10, Integer.getInteger("rx2.newthread-priority", 5).intValue())));
    public final ThreadFactory factory;

    public NewThreadScheduler() {
        this(threadFactory);
    }

    public NewThreadScheduler(ThreadFactory threadFactory) {
        this.factory = threadFactory;
    }

    @Override
    public Scheduler.Worker createWorker() {
        // Each call builds a separate worker on the same factory.
        return new NewThreadWorker(this.factory);
    }
}
