/*
 * Four-argument function yielding a result; apply may throw any Exception.
 */
package unnamed;

public interface QuadFunction<T1, T2, T3, T4, R>
{
    R apply(final T1 p0, final T2 p1, final T3 p2, final T4 p3) throws Exception;
}
