/*
 * The game implements this; push registration reports a code and a string.
 */
package com.misarel.hei.adapter.callback;

/**
 * A result code and its value.
 */
public interface HeSDKResultCallback {

    void onResult(int code, String result);
}
