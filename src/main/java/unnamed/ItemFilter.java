/*
 * Predicate on an item of type T; test may throw any exception.
 */
package unnamed;

public interface ItemFilter<T> {
    boolean test(T item) throws Exception;
}
