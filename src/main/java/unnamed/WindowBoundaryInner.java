/*
 * Receives boundary signals for a windowing parent subscriber. Each boundary item, whose value is
 * ignored, triggers innerNext, and the first terminal event sets done and is forwarded once. After
 * done, further items and completions are dropped, and a late error goes to RxPlugins.
 */
package unnamed;

import io.reactivex.internal.operators.flowable.FlowableWindowBoundary$WindowBoundaryMainSubscriber;

public final class WindowBoundaryInner<T, B> extends SubscriberAdapter<B> {

    public final FlowableWindowBoundary$WindowBoundaryMainSubscriber<T, B> parent;

    public boolean done;

    public WindowBoundaryInner(FlowableWindowBoundary$WindowBoundaryMainSubscriber<T, B> parent) {
        this.parent = parent;
    }

    @Override
    public void onNext(B t) {
        if (done) {
            return;
        }
        parent.innerNext();
    }

    @Override
    public void onError(Throwable t) {
        if (done) {
            RxPlugins.onError(t);
            return;
        }
        done = true;
        parent.innerError(t);
    }

    @Override
    public void onComplete() {
        if (done) {
            return;
        }
        done = true;
        parent.innerComplete();
    }
}
