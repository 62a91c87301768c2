/*
 * Extends Observer2 with a disposed check and setters for an attached Cancellable or Disposable.
 */
package unnamed;
import io.reactivex.functions.Cancellable;
import io.reactivex.disposables.Disposable;

public interface DisposableEmitter<T> extends Observer2<T> {
    boolean isDisposed();

    void setCancellable(Cancellable cancellable);

    void setDisposable(Disposable disposable);
}
