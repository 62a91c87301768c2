/*
 * Abstract contract for page count, position, emptiness and length.
 */
package unnamed;

public abstract class ReadProgressSource {
    public abstract int getPageCount();

    public abstract long getPosition();

    public abstract boolean isEmpty();

    public abstract long length();
}
