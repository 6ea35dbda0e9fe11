/* Stand-in for Huawei's SDK (not served by any registry here): the float window is not drawn, only logged. */
package com.huawei.hms.jos.games;

import android.util.Log;

public class BuoyClient {

    private static final String TAG = "HMS-Buoy";

    public void showFloatWindow() {
        Log.d(TAG, "showFloatWindow");
    }

    public void hideFloatWindow() {
        Log.d(TAG, "hideFloatWindow");
    }
}
