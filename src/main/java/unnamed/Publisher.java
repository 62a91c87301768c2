/*
 * Single-method contract: subscribe registers an InputCallback that accepts T or any supertype.
 */
package unnamed;

public interface Publisher<T> {
    void subscribe(final InputCallback<? super T> inputCallback);
}
