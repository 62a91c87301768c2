/*
 * An Observable that is also an Observer; wrapIfNeeded returns a serialized wrapper and never
 * wraps one twice.
 */
package unnamed;

import io.reactivex.Observable;
import io.reactivex.Observer;

public abstract class SelfWrapping<T> extends Observable<T> implements Observer<T> {

    public final SelfWrapping<T> wrapIfNeeded() {
        if (this instanceof SerializedObserver) {
            return this;
        }
        return new SerializedObserver<>(this);
    }
}
