package unnamed;

import java.util.Iterator;

import rx.internal.util.atomic.LinkedQueueNode;

public abstract class AbstractLinkedQueue<E> extends LinkedQueueBase<E> {


    /**
     * {@inheritDoc} <br>
     *
     * IMPLEMENTATION NOTES:<br>
     * The queue is empty if current consumer node == current producer node.
     */
    @Override
    public final boolean isEmpty() {

        return consumerNode() == producerNode();
    }

    /**
     * Iteration is not supported; iterator() always throws.
     */
    @Override
    public final Iterator<E> iterator() {
        throw new UnsupportedOperationException();
    }

    /**
     * This is an O(n) operation as we run through all the nodes and count them.
     */
    @Override
    public final int size() {
        int size = 0;
        LinkedQueueNode<E> c=consumerNode();
        LinkedQueueNode<E> p=producerNode();
        while (true) {

            // Counting stops at Integer.MAX_VALUE so the int never overflows.
            if (c == p || size == Integer.MAX_VALUE) {
                break;
            }
            else {
                LinkedQueueNode<E> next;
                // Spins until the next link is non-null, since it may not be set yet.
                do {
                    next = c.lvNext();
                } while (next == null);

                c=next;
                ++size;
            }
        }

        return size;
    }
}
