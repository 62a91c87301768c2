/*
 * Joins FuseableFlowable and RxJava Disposable into one type without adding methods.
 */
package unnamed;

import io.reactivex.disposables.Disposable;

public interface SpecHolder<T> extends FuseableFlowable<T>, Disposable
{
}
