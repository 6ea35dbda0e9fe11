/*
 * The game implements this; getVerifiedInfo reports the player's real-name status here.
 */
package com.misarel.hei.adapter.callback;

/**
 * The answer to a real-name check.
 */
public interface ChannelSDKVerifiedCallback {

    void onResult(boolean isRealName, int isAdult, int age);
}
