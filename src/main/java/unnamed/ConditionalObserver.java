/*
 * Extends FlowableSubscriber with tryOnNext, which takes a value and returns a boolean.
 */
package unnamed;
import io.reactivex.FlowableSubscriber;

public interface ConditionalObserver<T> extends FlowableSubscriber<T> {

  boolean tryOnNext(T value);
}
