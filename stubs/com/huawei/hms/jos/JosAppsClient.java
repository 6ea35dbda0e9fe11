/* Stand-in for Huawei's SDK (not served by any registry here): game services start, logged. */
package com.huawei.hms.jos;

import android.util.Log;

public class JosAppsClient {

    private static final String TAG = "HMS-Jos";

    public void init() {
        Log.d(TAG, "init game services");
    }
}
