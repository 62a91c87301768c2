/*
 * Keeps a class-locked free list of PoolEntry objects, chained through next, so recycle can park
 * spare entries and obtain can reuse them before allocating a new one.
 */
package unnamed;

public final class EntryPool {
    public static PoolEntry sPool;
    public static long sPoolSize;

    // keeps at most 65536 bytes of 8192-byte entries
    public static void recycle(PoolEntry body) {
        // Only a detached entry may be pooled; a shared one is quietly dropped. The cap holds
        // eight entries, so a ninth recycle is discarded.
        if (body.next != null || body.prev != null) {
            throw new IllegalArgumentException();
        } else if (!body.shared) {
            synchronized (EntryPool.class) {
                if (sPoolSize + 8192 <= 65536) {
                    sPoolSize += 8192;
                    body.next = sPool;
                    body.limit = 0;
                    body.pos = 0;
                    sPool = body;
                }
            }
        }
    }

    public static PoolEntry obtain() {
        synchronized (EntryPool.class) {
            if (sPool != null) {
                PoolEntry result = sPool;
                sPool = result.next;
                result.next = null;
                sPoolSize -= 8192;
                return result;
            }
            return new PoolEntry();
        }
    }
}
