/*
 * Reactive Streams type that consumes T items and publishes R items.
 */
package unnamed;
import org.reactivestreams.Subscriber;
import org.reactivestreams.Publisher;

public interface DualTypeCallback<T, R> extends Subscriber<T>, Publisher<R> {

}
