/*
 * Unbounded FIFO queue of linked nodes. The producer appends after producerNode, and the consumer
 * reads through consumerNode, which points at a value-less stub whose next link is the head
 * element.
 */
package unnamed;

import rx.internal.util.atomic.LinkedQueueNode;

/**
 * Unbounded queue backed by linked nodes.
 */
public final class LinkedQueue<E> extends AbstractLinkedQueue<E> {
    /**
     * Both ends start on one empty node, so the queue is empty exactly when that stub has no next
     * node.
     */
    public LinkedQueue() {
        setProducerNode(new LinkedQueueNode<E>());
        setConsumerNode(producerNode);
        consumerNode.soNext(null);
    }

    @Override
    public boolean offer(final E nextValue) {
        if (nextValue == null) {
            throw new NullPointerException(
                    "null elements not allowed");
        }
        LinkedQueueNode<E> nextNode = new LinkedQueueNode<E>(nextValue);
        LinkedQueueNode<E> prevProducerNode = producerNode;
        prevProducerNode.soNext(nextNode);
        producerNode = nextNode;
        return true;
    }

    @Override
    public E peek() {
        LinkedQueueNode<E> consumerNodeNext = consumerNode.lvNext();
        if (consumerNodeNext == null) {
            return null;
        }
        else {
            return consumerNodeNext.lpValue();
        }
    }

    @Override
    public E poll() {
        LinkedQueueNode<E> consumerNodeNext = consumerNode.lvNext();
        if (consumerNodeNext == null) {
            return null;
        }
        else {
            // The taken node becomes the new stub, and nulling its value keeps the queue from
            // holding on to the returned element.
            E nextValue = consumerNodeNext.getAndNullValue();
            consumerNode = consumerNodeNext;
            return nextValue;
        }
    }
}
