package unnamed;

/**
 * Receives the task once it has completed.
 */
public interface OnCompleteListener2<TResult> {
    void onComplete(Task5<TResult> task5);
}
