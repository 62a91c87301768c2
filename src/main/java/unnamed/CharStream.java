/*
 * Abstract character source that callers poll, rewind and read into their own buffers.
 */
package unnamed;

public abstract class CharStream {

    public abstract boolean hasNext();

    public abstract void reset();

    public abstract int read(char[] buf, int len);
}
