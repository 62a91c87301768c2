package unnamed;

/**
 * Source of tokens.
 */
public interface TokenSource {

    /**
     * Tries to get tokens for current state.
     * @return task for getting tokens
     */
    Task3<TokenResult> getTokens();

    /**
     * Tries to get tokens for current state.
     * @param asynchronously flag passed on to the token lookup
     * @return task for getting tokens
     */
    Task3<TokenResult> getTokens(boolean asynchronously);

    /**
     * Adds the given listener.
     *
     * @param listener
     *            to add.
     */
    void addTokenListener(TokenListener listener);

    /**
     * Removes the given listener.
     *
     * @param listener
     *            to remove.
     */
    void removeTokenListener(TokenListener listener);

}
