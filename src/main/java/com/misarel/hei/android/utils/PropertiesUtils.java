/*
 * A single shared instance reads the basic config from the app's assets as UTF-8 properties and
 * returns the value of one key. The file is opened and parsed again on every call, and nothing is
 * cached, so changed assets show up at once but each lookup pays for a full read.
 */
package com.misarel.hei.android.utils;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Properties;

/**
 * Reads the app's basic config, a properties file in its assets.
 */
public class PropertiesUtils {

    private static final String TAG = "[PropertiesUtils] ";
    private static final String BASIC_CONFIG = "basic_config.properties";
    private static final PropertiesUtils INSTANCE = new PropertiesUtils();

    public static PropertiesUtils getInstance() {
        return INSTANCE;
    }

    /**
     * @return the value of that key, or null when the config lacks it
     */
    public String getBasicConfigValueFromAssets(Context context, String key) {
        Properties properties = new Properties();
        // try-with-resources closes the asset stream even when loading fails.
        try (InputStream in = context.getAssets().open(BASIC_CONFIG)) {
            properties.load(new InputStreamReader(in, StandardCharsets.UTF_8));
        } catch (IOException e) {
            // A missing or unreadable file is logged rather than thrown. The lookup below still
            // runs and gives null for any key that wasn't read.
            HeLog.e(TAG, "cannot read " + BASIC_CONFIG, e);
        }
        return properties.getProperty(key);
    }
}
