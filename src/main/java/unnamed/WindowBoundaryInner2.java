/*
 * Watches a boundary stream for its parent window subscriber and reports at most one event to it:
 * the first item, error or completion wins, later ones are ignored, and late errors go to
 * RxPlugins.onError.
 */
package unnamed;

import io.reactivex.internal.operators.flowable.FlowableWindowBoundarySupplier$WindowBoundaryMainSubscriber;

/**
 * Boundary subscriber that signals the parent once, on its first event.
 */
public final class WindowBoundaryInner2<T, B> extends ResourceSubscriber<B> {
    public final FlowableWindowBoundarySupplier$WindowBoundaryMainSubscriber<T, B> parent;

    public boolean done;

    public WindowBoundaryInner2(FlowableWindowBoundarySupplier$WindowBoundaryMainSubscriber<T, B> parent) {
        this.parent = parent;
    }

    @Override
    public void onNext(B t) {
        if (done) {
            return;
        }
        done = true;
        // Disposes itself first, so this inner subscriber is finished before parent.innerNext
        // runs.
        dispose();
        parent.innerNext(this);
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
