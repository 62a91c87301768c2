/*
 * Pairs ChunkedArrayList storage with the ReactiveObserver interface; the constructor passes zero
 * to the ChunkedArrayList constructor.
 */
package unnamed;

import io.reactivex.internal.operators.flowable.FlowableCache$ReplaySubscription;

public final class CacheReplayNode<T> extends ChunkedArrayList implements ReactiveObserver<T> {
    public void replay(FlowableCache$ReplaySubscription<T> flowableCache$ReplaySubscription) {
        throw null;
    }

    protected CacheReplayNode() {
        super(0);
    }
}
