/*
 * Static wrappers over android.util.Log. d and e(msg) use the fixed tag, while the three-argument
 * e uses the caller's tag.
 */
package com.misarel.hei.android.utils;

import android.util.Log;

/**
 * The SDK's log, onto android.util.Log.
 */
public class HeLog {

    private static final String TAG = "HeSDK";

    public static void d(String msg) {
        Log.d(TAG, msg);
    }

    public static void e(String msg) {
        Log.e(TAG, msg);
    }

    public static void e(String tag, String msg, Throwable tr) {
        Log.e(tag, msg, tr);
    }
}
