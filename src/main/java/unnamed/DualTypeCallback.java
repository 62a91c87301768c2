package unnamed;

/**
 * Combines InputCallback of T with Publisher of R in a single type.
 */
public interface DualTypeCallback<T, R> extends InputCallback<T>, Publisher<R> {

}
