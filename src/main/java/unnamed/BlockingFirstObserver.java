package unnamed;

public final class BlockingFirstObserver<T> extends BlockingBaseObserver<T> {
    @Override
    public void onError(Throwable e) {
        this.value = null;
        this.error = e;
        this.countDown();
    }

    /**
     * There is no countdown here, so each later item overwrites value.
     */
    @Override
    public void onNext(T t) {
        this.value = t;
    }

}
