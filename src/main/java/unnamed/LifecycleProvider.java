/*
 * Declares one generic method mapping an event of type E to an Observable2.
 */
package unnamed;

public interface LifecycleProvider<E> {

  <T> Observable2<T> bindUntilEvent(E event);
}
