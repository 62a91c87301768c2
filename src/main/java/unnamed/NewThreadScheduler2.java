/*
 * Singleton scheduler whose createWorker calls each return a fresh NewThreadWorker2, all sharing
 * one static factory with the "RxNewThreadScheduler-" prefix.
 */
package unnamed;

public final class NewThreadScheduler2 extends Scheduler2 {

    public static final NamedThreadFactory2 threadFactory = new NamedThreadFactory2("RxNewThreadScheduler-");

    public static final NewThreadScheduler2 INSTANCE = new NewThreadScheduler2();

    public static NewThreadScheduler2 getInstance() {
        return INSTANCE;
    }

    @Override
    public Worker createWorker() {
        return new NewThreadWorker2(threadFactory);
    }
}
