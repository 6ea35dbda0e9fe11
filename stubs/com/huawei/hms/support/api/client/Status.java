/* Stand-in for Huawei's SDK (not served by any registry here): a status that may carry a screen to resolve it. */
package com.huawei.hms.support.api.client;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentSender;
import android.util.Log;

public class Status {

    private static final String TAG = "HMS-Status";

    private final Intent resolution;

    /**
     * @param resolution the screen that resolves this status, or null
     */
    public Status(Intent resolution) {
        this.resolution = resolution;
    }

    public boolean hasResolution() {
        return resolution != null;
    }

    public void startResolutionForResult(Activity activity, int requestCode) throws IntentSender.SendIntentException {
        Log.d(TAG, "start " + resolution.getAction() + " for result " + requestCode);
        activity.startActivityForResult(resolution, requestCode);
    }
}
