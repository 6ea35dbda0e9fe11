/*
 * The game implements this; logout and pay report back through onResult.
 */
package com.misarel.hei.adapter.callback;

/**
 * The answer to a logout or a payment: a result code, a status and a message.
 */
public interface ChannelSDKCallback {

    void onResult(int code, int status, String msg);
}
