/*
 * Called by ThreadUtils.stop once the pool has terminated; stop only ever passes true.
 */
package com.tencent.zx.api.util.performance;

public interface StopThreadPoolExecutor {
    void callBask(boolean queueStatus);
}
