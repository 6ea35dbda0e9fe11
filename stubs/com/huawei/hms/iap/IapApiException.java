/* Stand-in for Huawei's SDK (not served by any registry here): a failed store call. */
package com.huawei.hms.iap;

import com.huawei.hms.common.ApiException;
import com.huawei.hms.support.api.client.Status;

public class IapApiException extends ApiException {

    public IapApiException(int statusCode, String message) {
        super(statusCode, message);
    }

    /**
     * The stand-in's failures have no screen that resolves them.
     */
    public Status getStatus() {
        return new Status(null);
    }
}
