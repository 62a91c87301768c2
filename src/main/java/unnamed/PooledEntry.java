/*
 * Keeps a shared, capped pool of linked entries, each holding a payload, a handler and a next
 * link, so callers can reuse entries instead of allocating new ones. obtain takes the most
 * recently recycled entry or allocates one when the pool is empty, and recycle clears an entry and
 * returns it to the pool.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class PooledEntry {

    /**
     * Once the pool holds 10000 entries, further recycled entries are dropped and left to the
     * garbage collector.
     */
    private static final int MAX_POOL_SIZE = 10000;
    public static final List<PooledEntry> pool = new ArrayList<>();

    public KeyedRegistration handler;
    public PooledEntry next;
    public Object payload;

    public PooledEntry(Object payload, KeyedRegistration handler) {
        this.payload = payload;
        this.handler = handler;
    }

    // Reuses a pooled entry when one is available, otherwise creates a new one.
    public static PooledEntry obtain(KeyedRegistration h, Object payload) {
        synchronized (pool) {
            int size = pool.size();
            if (size > 0) {
                // Removing the last element avoids shifting the rest of the ArrayList.
                PooledEntry msg = pool.remove(size - 1);
                msg.payload = payload;
                msg.handler = h;
                msg.next = null;
                return msg;
            }
        }
        return new PooledEntry(payload, h);
    }

    public static void recycle(PooledEntry msg) {
        // Fields are cleared before the entry is pooled, so an idle entry keeps no payload or
        // handler reachable.
        msg.payload = null;
        msg.handler = null;
        msg.next = null;
        synchronized (pool) {
            if (pool.size() < MAX_POOL_SIZE) {
                pool.add(msg);
            }
        }
    }
}
