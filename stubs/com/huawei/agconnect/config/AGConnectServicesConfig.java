/* Stand-in for Huawei's SDK (not served by any registry here): reads agconnect-services.json from the app's assets. */
package com.huawei.agconnect.config;

import android.content.Context;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

public class AGConnectServicesConfig {

    private static final String TAG = "AGC-Config";

    private final Context context;

    private AGConnectServicesConfig(Context context) {
        this.context = context;
    }

    public static AGConnectServicesConfig fromContext(Context context) {
        return new AGConnectServicesConfig(context);
    }

    /**
     * @param path such as "client/app_id"
     * @return the value at that path, or null when there is none
     */
    public String getString(String path) {
        try (InputStream in = context.getAssets().open("agconnect-services.json")) {
            JSONObject node = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            String[] keys = path.split("/");
            for (int i = 0; i < keys.length - 1; i++) {
                node = node.getJSONObject(keys[i]);
            }
            return node.getString(keys[keys.length - 1]);
        } catch (IOException | JSONException e) {
            Log.e(TAG, "no " + path + " in agconnect-services.json", e);
            return null;
        }
    }
}
