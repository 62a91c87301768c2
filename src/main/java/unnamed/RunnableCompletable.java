package unnamed;

public final class RunnableCompletable extends BaseCompletable {

    public final ActionRunnable action;

    public RunnableCompletable(ActionRunnable action) {
        this.action = action;
    }

    @Override
    public void subscribeActual(CompletableObserver observer) {
        // The observer gets its disposable before the action runs. Disposing it during the run
        // suppresses both onError and onComplete.
        Disposable d = Disposables.empty();
        observer.onSubscribe(d);
        try {
            action.run();
        } catch (Throwable e) {
            // Fatal errors are rethrown, never delivered to the observer.
            Exceptions.throwIfFatal(e);
            if (!d.isDisposed()) {
                observer.onError(e);
            }
            return;
        }
        if (!d.isDisposed()) {
            observer.onComplete();
        }
    }
}
