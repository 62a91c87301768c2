/*
 * A SimpleQueue that can also be asked for a fusion mode through requestFusion.
 */
package unnamed;
import io.reactivex.internal.fuseable.SimpleQueue;

public interface FuseableFlowable<T> extends SimpleQueue<T> {
    int requestFusion(int mode);
}
