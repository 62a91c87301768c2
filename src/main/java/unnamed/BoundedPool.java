/*
 * Abstract pool whose constructor only passes its int to BasePool.
 */
package unnamed;

public abstract class BoundedPool<E> extends BasePool<E> {
    public BoundedPool(int i) {
        super(i);
    }
}
