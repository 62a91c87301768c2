/*
 * Wraps a source so that each subscriber gets an observer that forwards every signal unchanged.
 * The wrapper itself is passed downstream as the Disposable, so downstream calls to dispose and
 * isDisposed go to the upstream subscription.
 */
package unnamed;

import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.DisposableHelper;

public final class PassThroughObservable<T> extends AbstractObservable<T, T> {

  public PassThroughObservable(ObservableSource<T> source) {
    super(source);
  }

  @Override
  public void subscribeActual(Observer<? super T> observer) {
    source.subscribe(new PassThroughObserver<T>(observer));
  }

  public static final class PassThroughObserver<T> implements Observer<T>, Disposable {
    public final Observer<? super T> downstream;

    public Disposable upstream;

    public PassThroughObserver(Observer<? super T> downstream) {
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
    public void onSubscribe(Disposable d) {
      // validate accepts only the first non-null disposable; a second one is disposed and reported
      // instead, and the original upstream is kept.
      if (DisposableHelper.validate(upstream, d)) {
        upstream = d;
        downstream.onSubscribe(this);
      }
    }

    @Override
    public void dispose() {
      // Must not run before onSubscribe, since upstream is null until then.
      upstream.dispose();
    }

    @Override
    public boolean isDisposed() {
      return upstream.isDisposed();
    }
  }
}
