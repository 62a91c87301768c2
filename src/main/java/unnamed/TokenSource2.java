/*
 * Supplies token results as Task3 values, with an overload taking a forceRefresh flag.
 */
package unnamed;

public interface TokenSource2
{
    Task3<TokenResult> getTokens(boolean forceRefresh);

    Task3<TokenResult> getTokens();
}
