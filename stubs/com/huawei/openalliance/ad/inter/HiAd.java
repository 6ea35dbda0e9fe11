/* Stand-in for Huawei's SDK (not served by any registry here): the ad engine's log switch, logged. */
package com.huawei.openalliance.ad.inter;

import android.content.Context;
import android.util.Log;

public class HiAd {

    private static final String TAG = "HMS-Ads";

    public static HiAd getInstance(Context context) {
        return new HiAd();
    }

    public void initLog(boolean enable, int level) {
        Log.d(TAG, "initLog " + enable + ", level " + level);
    }
}
