package unnamed;
import com.huawei.hmf.tasks.Task;

public interface OnCompleteListener<TResult> {
   /**
    * Receives the finished Task once it completes.
    */
   void onComplete(Task<TResult> task);
}
