/*
 * The game implements this; a login reports through onLogin or onFailed.
 */
package com.misarel.hei.adapter.callback;

/**
 * The answer to a login.
 */
public interface ChannelSDKLoginCallback {

    void onLogin(String token, String extra, String playerInfo);

    void onFailed(int code, String msg);
}
