/*
 * A callback that is handed a Task<TResult> in onComplete.
 */
package unnamed;
import com.huawei.hmf.tasks.Task;

public interface OnCompleteListener2<TResult> {
    void onComplete(Task<TResult> task5);
}
