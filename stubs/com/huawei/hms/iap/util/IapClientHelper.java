/* Stand-in for Huawei's SDK (not served by any registry here). */
package com.huawei.hms.iap.util;

import android.content.Intent;

public class IapClientHelper {

    /**
     * The code that the agreement screen answered with in its "returnCode" extra: 0 when the
     * user accepted; -1 when there is none.
     */
    public static int parseRespCodeFromIntent(Intent data) {
        return data == null ? -1 : data.getIntExtra("returnCode", -1);
    }
}
