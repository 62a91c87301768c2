/*
 * Runs scheduled actions on the thread of an Android Handler. Each worker from createWorker has
 * its own CompositeSubscription2. scheduleDelayed passes the action through the schedulers hook,
 * wraps it, and posts it with a delay in milliseconds. It registers the wrapped action with the
 * worker, so unsubscribing the worker cancels every pending action.
 */
package unnamed;

import android.os.Handler;

import java.util.concurrent.TimeUnit;

import rx.internal.schedulers.ScheduledAction;

public final class HandlerScheduler2 extends Scheduler2 {
    public final Handler handler;

    public HandlerScheduler2(Handler handler) {
        this.handler = handler;
    }

    @Override
    public Worker createWorker() {
        return new HandlerWorker(this.handler);
    }

    public static class HandlerWorker extends Worker {
        public final CompositeSubscription2 subscriptions = new CompositeSubscription2();
        public final Handler handler;

        public HandlerWorker(Handler handler) {
            this.handler = handler;
        }

        @Override
        public boolean isUnsubscribed() {
            return this.subscriptions.isUnsubscribed();
        }

        @Override
        public Subscription scheduleDelayed(Action2 action, long delayTime, TimeUnit unit) {
            // Once the worker is unsubscribed, nothing more is posted, and an already-unsubscribed
            // subscription is returned instead.
            if (this.subscriptions.isUnsubscribed()) {
                return Subscriptions.unsubscribed();
            } else {
                action = SchedulerPlugins.getInstance().getSchedulersHook().onSchedule(action);
                final ScheduledAction scheduledAction = new ScheduledAction(action);
                // addParent and add link the action and the worker both ways, so either one can
                // end the other's tracking of it.
                scheduledAction.addParent(this.subscriptions);
                this.subscriptions.add(scheduledAction);
                // The delay is cut to whole milliseconds. For example, 2 SECONDS posts with 2000,
                // and 500 MICROSECONDS posts with 0.
                this.handler.postDelayed(scheduledAction, unit.toMillis(delayTime));
                // When the action is unsubscribed, this removes the posted callback from the
                // handler queue, so a cancelled action does not run later.
                scheduledAction.add(Subscriptions.create(new Action2() {
                    @Override
                    public void call() {
                        HandlerWorker.this.handler.removeCallbacks(scheduledAction);
                    }
                }));
                return scheduledAction;
            }
        }

        @Override
        public void unsubscribe() {
            this.subscriptions.unsubscribe();
        }

        @Override
        public Subscription schedule(Action2 action) {
            // A zero delay still goes through the handler queue, so the action runs after the
            // current message and never inline.
            return this.scheduleDelayed(action, 0L, TimeUnit.MILLISECONDS);
        }
    }
}
