/*
 * Moves upstream events to a downstream subscriber on a scheduler worker, keeping to the child's
 * demand. The operator wraps the child in a BackpressureSubscriber, which buffers values in a
 * bounded queue and asks upstream for one buffer's worth up front. Each onNext, terminal event or
 * downstream request calls scheduleDrain, which keeps at most one drain scheduled on the worker at
 * a time. The drain emits as many queued values as the child has asked for, then requests that
 * many more from upstream. The queue, done, error, m and n are shared between the calling threads
 * and the worker.
 */
package unnamed;

import java.util.Queue;
import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;
import java.util.concurrent.atomic.AtomicLongFieldUpdater;

import rx.exceptions.MissingBackpressureException;
import rx.internal.operators.NotificationLite;

// 在调度器的工作线程上向下游发送事件
public final class BackpressureOperator<T> implements Observable2.Operator<T, T> {

    public final Scheduler2 scheduler;

    public BackpressureOperator(Scheduler2 scheduler) {
        this.scheduler = scheduler;
    }


    @Override
    public RequestTrackingSubscriber<? super T> call(RequestTrackingSubscriber<? super T> asubscriber) {
        // 创建源观察者
        final BackpressureSubscriber<T> multicastSub = new BackpressureSubscriber<>(scheduler, asubscriber);

        // Wires the child's request path and subscriptions before the subscriber is returned.
        multicastSub.start();
        return multicastSub;
    }

    public static final class BackpressureSubscriber<T> extends RequestTrackingSubscriber<T> {

        public final RequestTrackingSubscriber<? super T> child;
        /**
         * Holds at most RingBuffer2.SIZE wrapped values, matching the initial upstream request;
         * the implementation is picked by whether unsafe access is available.
         */
        public final Queue<Object> queue;
        public final NotificationLite<T> notifications = NotificationLite.instance();
        public final Scheduler2.Worker worker;
        public final SubscriptionProducer producer2;

        /*
        任务是否完成了
         */
        public volatile boolean done = false;
        /**
         * Written before done is set in onError, so a drain that sees done also sees the error.
         */
        public volatile Throwable error;
        // 下游请求的数量
        public volatile long m = 0L;

        // 待处理的排空次数
        public volatile long n;
        // 排空次数更新器
        public static final AtomicLongFieldUpdater<BackpressureSubscriber> missedUpdater = AtomicLongFieldUpdater.newUpdater(BackpressureSubscriber.class, "n");
        // 请求数量更新器
        public static final AtomicLongFieldUpdater<BackpressureSubscriber> requestedUpdater = AtomicLongFieldUpdater.newUpdater(BackpressureSubscriber.class, "m");

        public BackpressureSubscriber(final Scheduler2 scheduler, RequestTrackingSubscriber<? super T> child) {
            this.child = child;
            //创建的调度线程
            this.worker = scheduler.createWorker();
            //是否支持不安全访问
            if (UnsafeAccess.isUnsafeAvailable()) {
                queue = new UnsafeArrayQueue<>(RingBuffer2.SIZE);
            } else {
                queue = new LockedQueue<>(RingBuffer2.SIZE);
            }
            this.producer2 = new SubscriptionProducer(worker);
        }

        /**
         * Asks upstream for exactly the queue capacity, so offers fail only when upstream sends
         * more than it was asked for.
         */
        @Override
        public void onStart() {
            // 请求一个缓冲区大小的数据
            request(RingBuffer2.SIZE);
        }

        /**
         * Each downstream request adds n to m and triggers a drain.
         */
        public void start() {
            child.addSubscription(producer2);
            child.setProducerInternal(new Requester() {
                @Override
                public void request(long n) {
                    RequestCounter.addRequest(requestedUpdater, BackpressureSubscriber.this, n);
                    scheduleDrain();
                }
            });
            child.addSubscription(worker);
            child.addSubscription(this);
        }


        public void drain() {
            int emitted = 0;
            do {
                // Folds all pending drain calls into this pass; the decrement at the bottom
                // reaches zero and ends the loop unless scheduleDrain ran again meanwhile.
                n = 1L;
                long r = m;
                long e = 0;
                do {
                    if(child.isUnsubscribed()){
                        return;
                    }
                    //任务结束
                    if (done) {
                        // Terminal state is checked before demand, so it reaches the child even
                        // with nothing requested; an error goes out at once and drops queued
                        // values, while completion waits for an empty queue.
                        Throwable error = this.error;
                        if (error != null) {
                            queue.clear();
                            child.onError(error);
                            return;
                        } else if (queue.isEmpty()) {
                            child.onCompleted();
                            return;
                        }
                    }
                    if (r <= 0L) {
                        break;
                    }
                    Object v = queue.poll();
                    if (v == null) {
                        break;
                    }

                    child.onNext(notifications.getValue(v));
                    --r;
                    // stats
                    ++emitted;
                    ++e;
                } while (true);
                // Unbounded demand stays at Long.MAX_VALUE; otherwise emitted values are
                // subtracted, e.g. m of 5 with 3 emitted leaves 2.
                if (e > 0 && m != Long.MAX_VALUE) {
                    requestedUpdater.addAndGet(this, -e);
                }

            }
            while (missedUpdater.decrementAndGet(this) > 0);
            // Refills upstream by the slots freed over all passes, e.g. 3 emitted means 3 more
            // requested.
            if (emitted > 0) {
                request(emitted);
            }
        }

        public void scheduleDrain() {
            // Only the caller that moves the counter from zero schedules a drain; later callers
            // just raise the count, which the running drain consumes.
            if (missedUpdater.getAndIncrement(this) == 0L) {
                worker.schedule(drainAction);
            }
        }
        public final Action2 drainAction = new Action2() {
            @Override
            public void call() {
                drain();
            }
        };

        @Override
        public void onCompleted() {
            // ignore duplicates
            if (!isUnsubscribed() && !done) {
                done = true;
                scheduleDrain();
            }
        }

        @Override
        public void onError(Throwable paramThrowable) {
            // ignore duplicates
            if (!isUnsubscribed() && !done) {
                // Upstream is cancelled before done is set; the drain delivers the stored error
                // later.
                error = paramThrowable;
                unsubscribe();
                done = true;
                scheduleDrain();
            }
        }

        @Override
        public void onNext(T paramT) {
            if (isUnsubscribed()) {
                return;
            }
            // A full queue means upstream outran its requests, so this becomes an error rather
            // than a lost value.
            if (!queue.offer(notifications.next(paramT))) {
                onError(new MissingBackpressureException());
                return;
            }
            scheduleDrain();
        }
    }

    /**
     * 订阅
     */
    public static final class SubscriptionProducer implements Subscription {

        /**
         * Flag c goes from 0 to 1 once, so only the first unsubscribe schedules the worker
         * shutdown.
         */
        public static final AtomicIntegerFieldUpdater<SubscriptionProducer> wipUpdater =
                AtomicIntegerFieldUpdater.newUpdater(SubscriptionProducer.class, "c");
        public volatile int c;
        public final Scheduler2.Worker worker;
        public volatile boolean unsubscribed = false;

        public SubscriptionProducer(Scheduler2.Worker worker) {
            this.worker = worker;
        }

        @Override
        public boolean isUnsubscribed() {
            return unsubscribed;
        }

        @Override
        public void unsubscribe() {
            // 只执行一次
            if (wipUpdater.getAndSet(this, 1) == 0) {
                // Shutdown runs as a task on the worker itself, and unsubscribed turns true only
                // after that task has run.
                worker.schedule(new Action2() {
                    @Override
                    public void call() {
                        worker.unsubscribe();
                        unsubscribed = true;
                    }
                });
            }
        }
    }
}
