/*
 * Abstract queue type that passes a fixed capacity to ProducerIndexedQueue.
 */
package unnamed;

public abstract class BoundedBuffer<E> extends ProducerIndexedQueue<E> {

    public BoundedBuffer(int capacity) {
        super(capacity);
    }

}
