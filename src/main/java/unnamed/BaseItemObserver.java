/*
 * Base RxJava Flowable subscriber that keeps the first Subscription it receives and then calls the
 * overridable onStart hook.
 */
package unnamed;
import io.reactivex.FlowableSubscriber;
import org.reactivestreams.Subscription;
import io.reactivex.internal.util.EndConsumerHelper;

public abstract class BaseItemObserver<T> implements FlowableSubscriber<T> {

    public Subscription subscription;

    @Override
    public final void onSubscribe(Subscription s) {
        // validate cancels and reports a second subscription, so onStart runs at most once.
        if (EndConsumerHelper.validate(this.subscription, s, getClass())) {
            this.subscription = s;
            onStart(); 
        }
    }

    public void onStart() {

    }
}
