/* Stand-in for Huawei's SDK (not served by any registry here): an ad request. */
package com.huawei.hms.ads;

public class AdParam {

    /**
     * Stand-in only: the error code of a load without an ad id.
     */
    public static final int ERROR_CODE_INVALID_REQUEST = 1;

    public static class Builder {

        public AdParam build() {
            return new AdParam();
        }
    }
}
