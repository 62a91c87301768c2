/*
 * Abstract queue that only passes its capacity on to BoundedQueueBase.
 */
package unnamed;

public  abstract class BoundedQueue<E> extends BoundedQueueBase<E> {


    public BoundedQueue(final int capacity) {
        super(capacity);

    }


}
