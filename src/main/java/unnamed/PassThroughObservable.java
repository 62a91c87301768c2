package unnamed;

import io.reactivex.internal.disposables.DisposableHelper;

public final class PassThroughObservable<T> extends dx3<T, T> {

  public PassThroughObservable(yt3<T> source) {
    super(source);
  }

  @Override
  public void subscribeActual(au3<? super T> observer) {
    b.subscribe(new PassThroughObserver<T>(observer));
  }

  public static final class PassThroughObserver<T> implements au3<T>, ku3 {
    public final au3<? super T> downstream;

    public ku3 upstream;

    public PassThroughObserver(au3<? super T> downstream) {
      this.downstream = downstream;
    }

    @Override
    public void onNext(T t) {
      downstream.onNext(t);
    }

    @Override
    public void onError(Throwable t) {
      downstream.onError(t);
    }

    @Override
    public void onComplete() {
      downstream.onComplete();
    }

    @Override
    public void onSubscribe(ku3 d) {
      // validate rejects a second onSubscribe, so upstream is assigned once. Downstream then
      // receives this observer, so its dispose reaches upstream.
      if (DisposableHelper.validate(upstream, d)) {
        upstream = d;
        downstream.onSubscribe(this);
      }
    }

    @Override
    public void dispose() {
      // Only valid after onSubscribe has set upstream.
      upstream.dispose();
    }

    @Override
    public boolean isDisposed() {
      return upstream.isDisposed();
    }
  }
}
