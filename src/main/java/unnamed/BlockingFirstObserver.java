package unnamed;

public final class BlockingFirstObserver<T> extends BlockingBaseObserver<T> {
    @Override
    public void onError(Throwable e) {
        this.value = null;
        this.error = e;
        this.countDown();
    }

    /**
     * Keeps the first item, disposes the source and counts down; later items are ignored.
     */
    @Override
    public void onNext(T t) {
        if (this.value == null) {
            this.value = t;
            this.upstream.dispose();
            this.countDown();
        }
    }

}
