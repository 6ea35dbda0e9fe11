/* Stand-in for Huawei's SDK (not served by any registry here): ads start, logged. */
package com.huawei.hms.ads;

import android.content.Context;
import android.util.Log;

public class HwAds {

    private static final String TAG = "HMS-Ads";

    public static void init(Context context) {
        Log.d(TAG, "init for " + context.getPackageName());
    }
}
