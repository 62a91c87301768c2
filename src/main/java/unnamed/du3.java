/*
 * Declares subscription, success and error callbacks for one value, the same method set as
 * RxJava's SingleObserver.
 */
package unnamed;
import io.reactivex.disposables.Disposable;

public interface du3<T> {

    void onSubscribe(Disposable d);

    void onSuccess(T t);

    void onError(Throwable throwable);
}
