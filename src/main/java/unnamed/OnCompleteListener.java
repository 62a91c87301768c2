package unnamed;

public interface OnCompleteListener<TResult> {
   /**
    * Receives the finished Task5 once it completes.
    */
   void onComplete(Task5<TResult> task);
}
