package unnamed;

/**
 * Serves as source, observer and callback, all over one element type T.
 */
public abstract class GenericBaseEntry<T> extends ReactiveSource<T> implements DualTypeCallback<T, T>, ReactiveObserver<T> {
}
