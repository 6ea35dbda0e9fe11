/* Stand-in for Huawei's SDK (not served by any registry here): topic subscriptions of this device. */
package com.huawei.hms.push;

import android.content.Context;
import android.util.Log;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.common.ApiException;

public class HmsMessaging {

    private static final String TAG = "HMS-Push";
    private static final String TOPIC = "[\\w\\-.~%]{1,900}";
    private static final int INVALID_TOPIC = 1002;

    public static HmsMessaging getInstance(Context context) {
        return new HmsMessaging();
    }

    /**
     * Only checks and logs the topic here; the HMS SDK registers it with the push service.
     */
    public Task<Void> subscribe(String topic) {
        if (topic == null || !topic.matches(TOPIC)) {
            Log.d(TAG, "subscribe: invalid topic " + topic);
            return new Task<>(null, new ApiException(INVALID_TOPIC, "invalid topic " + topic));
        }
        Log.d(TAG, "subscribe " + topic);
        return new Task<>(null, null);
    }
}
