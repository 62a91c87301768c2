/*
 * Callback for each value, for an error and for completion.
 */
package unnamed;

public interface ResultObserver<T> {

    void onNext(T t);

    void onError(Throwable throwable);

    void onCompleted();

}
