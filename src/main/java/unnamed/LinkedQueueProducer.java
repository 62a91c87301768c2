/*
 * Holds the producer end of a linked node queue. getProducerNodeVolatile reads producerNode
 * through the offset computed when the class is initialised, and setProducerNodeOrdered writes the
 * field directly.
 */
package unnamed;

import rx.internal.util.atomic.LinkedQueueNode;

public abstract class LinkedQueueProducer<E> extends bj4<E>
{
    // Memory offset of the producerNode field, for volatile reads through Unsafe
    public static final long PRODUCER_NODE_OFFSET =
            ek4.a(LinkedQueueProducer.class, "producerNode");
    public LinkedQueueNode<E> producerNode;

    public final LinkedQueueNode<E> getProducerNodeVolatile()
    {
        return (LinkedQueueNode<E>)ek4.a.getObjectVolatile(this, PRODUCER_NODE_OFFSET);
    }

    public final void setProducerNodeOrdered(LinkedQueueNode<E> newProducerNode)
    {
        this.producerNode = newProducerNode;
    }
}
