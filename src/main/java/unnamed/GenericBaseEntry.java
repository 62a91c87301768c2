/*
 * Abstract RxJava Flowable that is also a FlowableSubscriber and DualTypeCallback of T.
 */
package unnamed;
import io.reactivex.Flowable;
import io.reactivex.FlowableSubscriber;

public abstract class GenericBaseEntry<T> extends Flowable<T> implements DualTypeCallback<T, T>, FlowableSubscriber<T> {
}
