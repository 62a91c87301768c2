package unnamed;

/**
 * Single-method callback that takes any number of arguments and returns an R.
 */
public interface VarargCallback<R> {

    R call(Object... args);
}
