/*
 * Base scheduler whose workers run actions once, after a delay, or periodically, and
 * schedulePeriodically builds the repeating case from scheduleDelayed alone. Times come from the
 * wall clock through now() and are converted to nanoseconds for the period arithmetic.
 */
package unnamed;

import java.util.concurrent.TimeUnit;
import rx.Subscription;
import rx.subscriptions.MultipleAssignmentSubscription;

public abstract class Scheduler2 {
    public long now() {
        return System.currentTimeMillis();
    }

    public abstract Worker createWorker();

    public abstract static class Worker implements Subscription {
        public abstract Subscription schedule(Action2 action2);

        public abstract Subscription scheduleDelayed(Action2 action2, long j, TimeUnit timeUnit);

        public long now() {
            return System.currentTimeMillis();
        }

        public Subscription schedulePeriodically(final Action2 action, long initialDelay, long period, TimeUnit unit) {
            final long periodInNanos = unit.toNanos(period);
            // Start and every later tick are absolute nanosecond times; with a 100 ms initial
            // delay and a 1 s period, tick n falls at start + n seconds, and each delay is that
            // tick minus the current time.
            final long startInNanos = TimeUnit.MILLISECONDS.toNanos(now()) + unit.toNanos(initialDelay);
            final MultipleAssignmentSubscription subscription = new MultipleAssignmentSubscription();
            Action2 recursiveAction = new Action2() {
                public long count = 0L;

                @Override
                public void call() {
                    if (!subscription.isUnsubscribed()) {
                        action.call();
                        // Next tick is measured from the start so delays don't drift
                        long nextTick = startInNanos + (count += 1L) * periodInNanos;
                        subscription.set(Worker.this.scheduleDelayed(this, nextTick - TimeUnit.MILLISECONDS.toNanos(Worker.this.now()), TimeUnit.NANOSECONDS));
                    }
                }
            };
            MultipleAssignmentSubscription first = new MultipleAssignmentSubscription();
            // Setting the wrapper before scheduling means that if the first run fires and installs
            // the next tick's subscription before scheduleDelayed returns, storing the first
            // result inside the wrapper cannot overwrite it.
            subscription.set(first);
            first.set(scheduleDelayed(recursiveAction, initialDelay, unit));
            return subscription;
        }
    }
}
