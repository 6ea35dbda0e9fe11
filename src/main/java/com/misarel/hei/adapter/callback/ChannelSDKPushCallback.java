package com.misarel.hei.adapter.callback;

/**
 * Receives what a notification carries.
 */
public interface ChannelSDKPushCallback {
}
