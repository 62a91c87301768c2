/*
 * An RxJava Observable subclass that carries a fixed key set at construction.
 */
package unnamed;
import io.reactivex.Observable;

public abstract class KeyedItem<K, T> extends Observable<T> {
   public final K key;

   public KeyedItem(K key) {
      this.key = key;
   }
}
