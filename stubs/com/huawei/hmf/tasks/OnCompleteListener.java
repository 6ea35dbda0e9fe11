/* Stand-in for Huawei's SDK (not served by any registry here). */
package com.huawei.hmf.tasks;

public interface OnCompleteListener<TResult> {

    void onComplete(Task<TResult> task);
}
