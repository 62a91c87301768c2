package unnamed;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

/**
 * Scheduler that spreads work over a fixed array of ComputationThreadWorker executors, one per
 * computation thread, built when the scheduler is created and shared by every worker it hands out.
 * The thread count comes from the rx.scheduler.max-computation-threads system property, limited to
 * the processor count. createWorker and scheduleDirect both take the next executor in round-robin
 * order. A ComputationWorker routes immediate actions into one composite and delayed actions into
 * another, both held under a parent that unsubscribe and isUnsubscribed use.
 */
public class ComputationScheduler extends Scheduler2 {
    public static final NamedThreadFactory2 THREAD_FACTORY = new NamedThreadFactory2("RxComputationThreadPool-");
    public static final int computationThreads;

    public static final class ComputationThreadWorker extends ThreadWorker {
        public ComputationThreadWorker(ThreadFactory threadFactory) {
            super(threadFactory);
        }
    }

    static {
        int cores = Integer.getInteger("rx.scheduler.max-computation-threads", 0);
        int maxThreads = Runtime.getRuntime().availableProcessors();
        // Unset, zero, negative or oversized values fall back to the processor count; with 8
        // processors, 4 stays 4 while 0 or 16 become 8.
        if (cores <= 0 || cores > maxThreads) {
            cores = maxThreads;
        }
        computationThreads = cores;
    }

    public static NamedThreadFactory2 getThreadFactory() {
        return THREAD_FACTORY;
    }

    public static final class RoundRobinPool {
        public long counter;
        public final int size = ComputationScheduler.computationThreads;
        public final ComputationThreadWorker[] workers = new ComputationThreadWorker[size];

        public RoundRobinPool() {
            for (int i = 0; i < size; i++) {
                this.workers[i] = new ComputationThreadWorker(ComputationScheduler.getThreadFactory());
            }
        }

        public ComputationThreadWorker nextWorker() {
            ComputationThreadWorker[] computationThreadWorkerArr = this.workers;
            // The counter only grows and the modulo wraps it onto the array; with 4 workers,
            // successive calls return indices 0, 1, 2, 3, 0 and so on.
            int i = (int) (this.counter % ((long) this.size));
            this.counter = 1 + this.counter;
            return computationThreadWorkerArr[i];
        }
    }

    public final RoundRobinPool pool = new RoundRobinPool();

    @Override
    public Worker createWorker() {
        return new ComputationWorker(this.pool.nextWorker());
    }

    public Subscription scheduleDirect(Action2 action) {
        // Uses a pool executor directly, so the task is tracked by no ComputationWorker's
        // composites.
        return pool.nextWorker().scheduleActual(action, -1L, TimeUnit.NANOSECONDS);
    }

    public static class ComputationWorker extends Worker {
        public final ComputationThreadWorker executor;
        public final CompositeSubscription subscriptions;
        public final CompositeSubscription tasks = new CompositeSubscription();
        public final CompositeSubscription2 timedTasks = new CompositeSubscription2();

        public ComputationWorker(ComputationThreadWorker executor) {
            // tasks and timedTasks are set by their field initializers before this body runs, so
            // both exist when grouped here.
            this.subscriptions = new CompositeSubscription(tasks, timedTasks);
            this.executor = executor;
        }

        @Override
        public Subscription schedule(Action2 action) {
            // After unsubscribe the action is never handed to the executor and an
            // already-unsubscribed subscription is returned.
            return isUnsubscribed() ? Subscriptions.unsubscribed() : this.executor.scheduleWithParent(action, 0L, null, this.tasks);
        }

        @Override
        public Subscription scheduleDelayed(Action2 action, long delayTime, TimeUnit unit) {
            return isUnsubscribed() ? Subscriptions.unsubscribed() : this.executor.scheduleWithList(action, delayTime, unit, this.timedTasks);
        }

        @Override
        public boolean isUnsubscribed() {
            return this.subscriptions.isUnsubscribed();
        }

        @Override
        public void unsubscribe(){
            subscriptions.unsubscribe();
        }
    }
}
