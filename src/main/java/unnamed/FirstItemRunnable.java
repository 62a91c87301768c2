/*
 * Runnable that saves the first element of a list, cast to String, into the cache returned by
 * PushCacheStore.getCache(owner). A null or empty list does nothing, and later elements are
 * ignored.
 */
package unnamed;

import java.util.List;

public final class FirstItemRunnable implements Runnable {
    public final PushCacheStore owner;
    public final List items;

    public FirstItemRunnable(PushCacheStore owner, List data) {
        this.owner = owner;
        this.items = data;
    }

    @Override
    public final void run() {
        if (this.items != null && this.items.size() > 0) {
            // A non-String first element fails here with ClassCastException.
            PushCacheStore.getCache(this.owner).save((String) this.items.get(0));
        }
    }
}
