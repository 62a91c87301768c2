package unnamed;

/**
 * Observer that also reports a per-value boolean outcome through tryOnNext.
 */
public interface ConditionalObserver<T> extends ReactiveObserver<T> {

  boolean tryOnNext(T value);
}
