/*
 * Capacity-bounded buffer that only forwards its capacity to BoundedBufferBase.
 */
package unnamed;

public abstract class BoundedBuffer2<E> extends BoundedBufferBase<E> {

    public BoundedBuffer2(final int capacity) {
        super(capacity);
    }

}
