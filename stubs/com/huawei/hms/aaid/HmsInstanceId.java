/* Stand-in for Huawei's SDK (not served by any registry here): push tokens, one for each app id on this device. */
package com.huawei.hms.aaid;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.huawei.hms.api.HuaweiMobileServicesUtil;
import com.huawei.hms.common.ApiException;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.UUID;

public class HmsInstanceId {

    private static final String TAG = "HMS-Push";
    private static final String DEVICE_ID = "device_id";
    private static final int NO_APP_ID = 1001;

    public static HmsInstanceId getInstance(Context context) {
        return new HmsInstanceId();
    }

    public String getToken(String appId, String scope) throws ApiException {
        if (TextUtils.isEmpty(appId)) {
            throw new ApiException(NO_APP_ID, "no app id");
        }
        String deviceId = HuaweiMobileServicesUtil.device().getString(DEVICE_ID, null);
        if (deviceId == null) {
            deviceId = UUID.randomUUID().toString();
            HuaweiMobileServicesUtil.device().edit().putString(DEVICE_ID, deviceId).apply();
        }
        // The token here is the hex SHA-256 of app id, scope and a saved device id, so it repeats;
        // Huawei's SDK obtains it from the push server.
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256")
                    .digest((appId + "/" + scope + "/" + deviceId).getBytes(StandardCharsets.UTF_8));
            StringBuilder token = new StringBuilder();
            for (byte b : digest) {
                token.append(String.format("%02x", b));
            }
            Log.d(TAG, "getToken for app " + appId + ": " + token);
            return token.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
