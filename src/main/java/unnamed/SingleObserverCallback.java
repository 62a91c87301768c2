package unnamed;
import io.reactivex.disposables.Disposable;

public interface SingleObserverCallback<T>
{

    /**
     * Called with the Disposable of the subscription.
     * @param d the Disposable instance
     */
    void onSubscribe(Disposable d);

    /**
     * Called with the success value.
     * @param value the value
     */
    void onSuccess(T value);

    /**
     * Called with the error.
     * @param e the Throwable
     */
    void onError(Throwable e);

    void onComplete();
}
