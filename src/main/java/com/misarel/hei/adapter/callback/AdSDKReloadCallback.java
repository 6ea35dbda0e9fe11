/*
 * The game implements this to learn whether an advert load worked.
 */
package com.misarel.hei.adapter.callback;

/**
 * The answer to loading an advert.
 */
public interface AdSDKReloadCallback {

    void onReloadSuccess();

    void onReloadFailed(int code, int errorCode, String msg);
}
