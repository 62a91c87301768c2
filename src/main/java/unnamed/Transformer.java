/*
 * Turns a whole upstream Observable into a result of any type R, such as another Observable or a
 * collected value.
 */
package unnamed;

import io.reactivex.Observable;

public interface Transformer<T, R> {
    R apply(Observable<T> upstream);
}
