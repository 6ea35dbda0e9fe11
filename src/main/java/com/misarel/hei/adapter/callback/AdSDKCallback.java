/*
 * The game implements this; the advert module reports each shown advert through it.
 */
package com.misarel.hei.adapter.callback;

/**
 * What happens to a shown advert: its events and errors.
 */
public interface AdSDKCallback {

    void onEvent(int event);

    void onAdError(int code, String msg);
}
