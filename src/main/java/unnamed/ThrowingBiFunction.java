/*
 * Two-argument function whose apply may throw any checked exception.
 */
package unnamed;

public interface ThrowingBiFunction<T1, T2, R>
{
    R apply(T1 t, T2 u) throws Exception;
}
