// Stand-in for Huawei HMF OnCompleteListener: told when a Task finishes, successfully or not.
package com.huawei.hmf.tasks;

public interface OnCompleteListener<TResult> {
    void onComplete(Task<TResult> task);
}
