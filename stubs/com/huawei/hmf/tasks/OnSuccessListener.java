/* Stand-in for Huawei's SDK (not served by any registry here). */
package com.huawei.hmf.tasks;

public interface OnSuccessListener<TResult> {

    void onSuccess(TResult result);
}
