/*
 * proceed runs the call, and dispatch hands it to a BaseTask2.
 */
package unnamed;

public interface MethodInvocation extends ValueProvider {
    Object proceed() throws Throwable;

    void dispatch(BaseTask2 baseTask2);

    /**
     * Throws unless an implementation overrides it.
     */
    default void dispatchSafe(BaseTask2 baseTask2) {
        throw new UnsupportedOperationException();
    }
}
