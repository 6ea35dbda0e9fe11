/* Stand-in for Huawei's SDK (not served by any registry here): the store, which answers unpaid unless a test's own call makes it pay. */
package com.huawei.hms.iap;

import android.content.Context;

import com.huawei.hms.api.HuaweiMobileServicesUtil;

public class Iap {

    static final String STORE_PAYS = "store_pays";

    public static IapClient getIapClient(Context context) {
        return new IapClient();
    }

    /**
     * Stand-in only, for a test's own call: whether the buyer pays on the purchase screen.
     */
    public static void setStorePays(boolean pays) {
        HuaweiMobileServicesUtil.device().edit().putBoolean(STORE_PAYS, pays).apply();
    }
}
