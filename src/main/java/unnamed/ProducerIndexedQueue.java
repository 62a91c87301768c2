/*
 * Adds a volatile producer index to a circular array queue. Reads are plain volatile loads, and
 * the index changes only through an atomic compare-and-swap on its field offset.
 */
package unnamed;

public abstract class ProducerIndexedQueue<E> extends CircularArrayQueue<E> {
    /**
     * Resolved once when the class loads; the name must match the field declared below.
     */
    public static final long PRODUCER_INDEX_OFFSET = UnsafeAccess.fieldOffset(ProducerIndexedQueue.class, "producerIndex");
    private volatile long producerIndex;

    public ProducerIndexedQueue(int paramInt) {
        super(paramInt);
    }

    /**
     * Returns true only if the index still equalled paramLong1 and is now paramLong2.
     */
    public final boolean casProducerIndex(long paramLong1, long paramLong2) {
        return UnsafeAccess.UNSAFE.compareAndSwapLong(this, PRODUCER_INDEX_OFFSET, paramLong1, paramLong2);
    }

    public final long getProducerIndex() {
        return this.producerIndex;
    }
}
