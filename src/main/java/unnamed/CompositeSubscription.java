/*
 * Groups RxJava subscriptions so they can be unsubscribed together. Once unsubscribe has run, the
 * composite stays unsubscribed, and anything added afterwards is unsubscribed at once. The
 * volatile flag gives a fast check outside the lock, and each method checks it again inside the
 * lock before touching the list. The actual unsubscribe calls always happen outside the lock.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.LinkedList;
import java.util.List;
import rx.Subscription;
import rx.exceptions.Exceptions;

public final class CompositeSubscription implements Subscription {
   
    /**
     * Stays null with the no-argument constructor until the first add2, and is set back to null by
     * unsubscribe.
     */
    public LinkedList<Subscription> subscriptions;
    
    public volatile boolean unsubscribed;
    
    public CompositeSubscription() {
    }
    
    public CompositeSubscription(final Subscription... array) {
    	this.subscriptions = new LinkedList<Subscription>(Arrays.asList(array));
    }
    
    public CompositeSubscription(final Subscription subscription) {
        this.subscriptions = new LinkedList<Subscription>();
        this.subscriptions.add(subscription);
    }
    
    /**
     * Unsubscribes every element even when some of them throw. The errors are gathered and
     * rethrown together by Exceptions.throwIfAny after the loop, which does nothing when the list
     * is still null.
     */
    public static void unsubscribeAll(final Collection<Subscription> collection) {
        if (collection == null) {
            return;
        }
        List<Throwable> list = null;
        for (final Subscription subscription : collection) {
            try {
                subscription.unsubscribe();
            }
            catch (Throwable t2) {
                if (list == null) {
                    list = new ArrayList<Throwable>();
                }
                list.add(t2);
            }
        }
        Exceptions.throwIfAny(list);
    }
    
    /**
     * A subscription that is already unsubscribed is dropped. If this composite is already
     * unsubscribed, the new one is unsubscribed immediately rather than stored.
     */
    public void add2(final Subscription subscription) {
        if (subscription.isUnsubscribed()) {
            return;
        }
        if (!this.unsubscribed) {
            synchronized (this) {
                if (!this.unsubscribed) {
                    LinkedList<Subscription> subscriptions;
                    if ((subscriptions = this.subscriptions) == null) {
                        subscriptions = new LinkedList<Subscription>();
                        this.subscriptions = subscriptions;
                    }
                    subscriptions.add(subscription);
                    return;
                }
            }
        }
        subscription.unsubscribe();
    }
    
    public void remove(final Subscription subscription) {
        if (this.unsubscribed) {
            return;
        }
        boolean removed = false;
        synchronized (this) {
            final LinkedList<Subscription> subscriptions = this.subscriptions;
            if (this.unsubscribed || subscriptions == null) {
                return;
            }
            // Only a subscription that was really in the list gets unsubscribed below, outside the
            // lock.
            removed = subscriptions.remove(subscription);
        }
        if (removed) {
            subscription.unsubscribe();
        }
    }
    
    @Override
    public boolean isUnsubscribed() {
        return this.unsubscribed;
    }
    
    @Override
    public void unsubscribe() {
        if (this.unsubscribed) {
            return;
        }
        final LinkedList<Subscription> subscriptions;
        synchronized (this) {
            if (this.unsubscribed) {
                return;
            }
            // The flag is set and the list detached under the lock, so a concurrent add2 either
            // lands in this list or sees the flag and unsubscribes its own subscription.
            this.unsubscribed = true;
            subscriptions = this.subscriptions;
            this.subscriptions = null;
        }
        unsubscribeAll(subscriptions);
    }
}
