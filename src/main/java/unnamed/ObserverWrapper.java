package unnamed;

import io.reactivex.internal.disposables.DisposableHelper;

import java.util.concurrent.atomic.AtomicReference;
import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

public final class ObserverWrapper<T> implements SingleObserver<T> {


    public final AtomicReference<Disposable> disposableRef;
    public final SingleObserver<? super T> downstream;

    public ObserverWrapper(AtomicReference<Disposable> dsRef, SingleObserver<? super T> actual) {
        this.disposableRef = dsRef;
        this.downstream = actual;
    }

    @Override
    public void onError(Throwable e) {
        downstream.onError(e);
    }

    @Override
    public void onSubscribe(Disposable d) {
        // The incoming Disposable takes the place of the one in the shared reference without disposing
        // the previous one. It is not forwarded downstream.
        DisposableHelper.replace(disposableRef, d);
    }

    @Override
    public void onSuccess(T t) {
        downstream.onSuccess(t);
    }
}
