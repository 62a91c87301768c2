/*
 * One group of a group-by operation: a keyed flowable whose subscriber, items and terminal signals
 * all pass through one FlowableGroupBy$State. create builds that state from the buffer size,
 * parent subscriber, key and delay-error flag. onNext, onError and onComplete forward to the
 * state, and subscribeActual attaches the downstream subscriber to it.
 */
package unnamed;

import io.reactivex.internal.operators.flowable.FlowableGroupBy$GroupBySubscriber;
import io.reactivex.internal.operators.flowable.FlowableGroupBy$State;

public final class GroupedFlowableImpl<K, T> extends KeyedFlowable<K, T> {
    public final FlowableGroupBy$State<T, K> state;

    public static <T, K> GroupedFlowableImpl<K, T> create(K key, int bufferSize, FlowableGroupBy$GroupBySubscriber<?, K, T> parent, boolean delayError) {
        return new GroupedFlowableImpl<>(key, new FlowableGroupBy$State<>(bufferSize, parent, key, delayError));
    }

    public GroupedFlowableImpl(K key, FlowableGroupBy$State<T, K> state) {
        super(key);
        this.state = state;
    }

    @Override
    public void subscribeActual(InputCallback<? super T> s) {
        this.state.subscribe(s);
    }

    public void onNext(T t) {
        this.state.onNext(t);
    }

    public void onError(Throwable e) {
        this.state.onError(e);
    }

    public void onComplete() {
        this.state.onComplete();
    }
}
