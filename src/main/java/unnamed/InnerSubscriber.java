/*
 * Declares callbacks for receiving one item, an error, or completion.
 */
package unnamed;

public interface InnerSubscriber<T> {
    public void innerNext(T item);
    public void innerError(Throwable exception);
    public void innerComplete();
}
