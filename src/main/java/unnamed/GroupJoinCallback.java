/*
 * Callbacks through which RxJava Flowable group-join subscribers report values, completion, errors
 * and window closes to their parent; isLeft tells which source signaled.
 */
package unnamed;

import io.reactivex.internal.operators.flowable.FlowableGroupJoin$LeftRightEndSubscriber;
import io.reactivex.internal.operators.flowable.FlowableGroupJoin$LeftRightSubscriber;

public interface GroupJoinCallback {

    void innerClose(boolean isLeft, FlowableGroupJoin$LeftRightEndSubscriber endSubscriber);

    void innerCloseError(Throwable th);

    void innerComplete(FlowableGroupJoin$LeftRightSubscriber subscriber);

    void innerError(Throwable th);

    void innerValue(boolean isLeft, Object obj);
}
