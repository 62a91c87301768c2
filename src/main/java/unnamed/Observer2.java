/*
 * Callback for a stream: onNext for each value, then onComplete or onError.
 */
package unnamed;

public interface Observer2<T> {
   public void onNext(T t);

   public void onComplete();

   public void onError(Throwable  t);


}
