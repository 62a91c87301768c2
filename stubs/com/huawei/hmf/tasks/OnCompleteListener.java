// Stand-in for the Huawei HMS task API (com.huawei.hmf.tasks, not served): told when a task completes.
package com.huawei.hmf.tasks;

public interface OnCompleteListener<T> {
    void onComplete(Task<T> task);
}
